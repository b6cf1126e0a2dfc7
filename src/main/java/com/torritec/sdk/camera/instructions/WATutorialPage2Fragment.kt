/*
 * Shows the second walkaround tutorial page, whose start button sends a start intent to the
 * tutorial view model. The view model is resolved lazily from the SDK's Koin context into the
 * activity's store. This page and the pager fragment hosting it therefore share one instance, and
 * the pager reacts to the intent through its state observer.
 */
package com.torritec.sdk.camera.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.instructions.state.WATutorialIntent
import com.torritec.sdk.camera.instructions.viewModel.WATutorialViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class WATutorialPage2Fragment : Fragment(), KoinComponent {
    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    // View model scoped to the hosting activity
    private val viewModel: WATutorialViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The first access must happen while the fragment is attached, because requireActivity
        // throws otherwise. The cast requires the activity to be a ViewModelStoreOwner.
        val viewModelStore = (requireActivity() as ViewModelStoreOwner).viewModelStore
        resolveViewModel(
            WATutorialViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    /**
     * Every click sends the same intent, whichever view is passed in.
     */
    private fun onStartClick(v: View) {
        viewModel.onIntentReceived(WATutorialIntent.StartClickIntent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here, because the fragment framework adds it.
        return inflater.inflate(R.layout.fragment_wa_tutorial_page2, container, false).apply {
            findViewById<View>(R.id.start_button).apply {
                setOnClickListener {
                    onStartClick(it)
                }
            }
        }
    }
}
