/*
 * Adds the damage-specific tag button to the shared preview controls and chooses the view model
 * those controls use. The button is found after the base class inflates the layout in
 * onCreateView, and its click listener is attached later in onActivityCreated, so that order is
 * needed for the listener to exist. A view model pushed in through setViewModel takes priority.
 * Otherwise the DamagePreviewViewModel stored on the hosting activity is resolved from the SDK's
 * Koin.
 */
package com.torritec.sdk.camera.preview.damage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.preview.PreviewControlsFragment
import com.torritec.sdk.camera.preview.damage.state.DamagePreviewIntent
import com.torritec.sdk.camera.preview.damage.viewmodel.DamagePreviewViewModel
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import com.torritec.sdk.common.viewmodel.ViewModelInstanceReceiver
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class DamagePreviewControlsFragment : PreviewControlsFragment(),
        ViewModelInstanceReceiver<DamagePreviewViewModel> {

    // Remote view model instance
    private var remoteViewModel: DamagePreviewViewModel? = null
    /**
     * Null until onCreateView finds the button. It stays null if the inflated view has no
     * button_tag_damage, and then no click listener is set.
     */
    private var tagDamage: ImageView? = null

    override fun getKoin(): Koin =
            CameraSdkKoinContext.koinApp.koin

    @LayoutRes
    override fun getLayoutResource(): Int =
            R.layout.fragment_damage_preview_controls

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast relies on viewModel being a DamagePreviewViewModel; each branch of
        // createViewModelInstance below returns one.
        tagDamage?.setOnClickListener {
            (viewModel as DamagePreviewViewModel)
                    .onIntentReceived(DamagePreviewIntent.TagDamageIntent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        tagDamage = view?.findViewById(R.id.button_tag_damage)
        return view
    }

    /**
     * Takes effect only if called before createViewModelInstance runs, since that method reads
     * remoteViewModel at call time.
     */
    override fun setViewModel(viewModel: DamagePreviewViewModel?) {
        remoteViewModel = viewModel
    }

    override fun createViewModelInstance(): PreviewControlsViewModel {
        // Falls back to the view model shared with the hosting activity
        return remoteViewModel ?: lazy(LazyThreadSafetyMode.NONE) {
            resolveViewModel(
                vmClass = DamagePreviewViewModel::class,
                viewModelStore = requireActivity().viewModelStore,
                extras = defaultViewModelCreationExtras,
                qualifier = null,
                scope = getKoinScope(),
                parameters = null
            )
        }
            .value
    }
}
