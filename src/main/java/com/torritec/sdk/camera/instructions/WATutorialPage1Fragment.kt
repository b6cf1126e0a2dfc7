/*
 * Builds the first tutorial page. It inflates the layout, makes skip and next send intents to the
 * activity-scoped view model, and capitalizes the first letter of the next button's text. Koin
 * lookups resolve against the camera SDK's own container instead of the global one.
 */
package com.torritec.sdk.camera.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.instructions.state.WATutorialIntent
import com.torritec.sdk.camera.instructions.viewModel.WATutorialViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent

class WATutorialPage1Fragment: Fragment(), KoinComponent {

    // Shared with the hosting activity so all tutorial pages drive the same state
    private val viewModel by activityViewModel<WATutorialViewModel>()

    override fun getKoin() = CameraSdkKoinContext.koinApp.koin

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wa_tutorial_page1, container, false).apply {
            findViewById<View>(R.id.skip_button).setOnClickListener {
                viewModel.onIntentReceived(WATutorialIntent.SkipClickIntent)
            }

            findViewById<Button>(R.id.next_button).apply {
                // Only the first character changes, so "next" becomes "Next" and "Next" stays as
                // it is. Locale.ROOT gives the same result on every device locale.
                text = text.toString().replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
                setOnClickListener {
                    viewModel.onIntentReceived(WATutorialIntent.NextClickIntent)
                }
            }
        }
    }
}
