/*
 * Hosts the walkaround tutorial pager and its tab strip, and drives them from the shared tutorial
 * view model's state. Finish-button clicks here and start-button clicks on the second page become
 * view model intents. Each state it receives may call the host's close listener or finish the
 * activity, and it always moves the pager to the state's current page. Observation starts in
 * onCreateView after viewPager is assigned, because handleState reads that field.
 */
package com.torritec.sdk.camera.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.instructions.state.WATutorialIntent
import com.torritec.sdk.camera.instructions.state.WATutorialState
import com.torritec.sdk.camera.instructions.viewModel.WATutorialViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class WATutorialPagerFragment : Fragment(), KoinComponent {
    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    private lateinit var viewPager: ViewPager2

    // View model scoped to the hosting activity
    private val viewModel: WATutorialViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = (requireActivity() as ViewModelStoreOwner).viewModelStore
        resolveViewModel(
            WATutorialViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    /**
     * Set by the host. While it is null, a skip state closes nothing.
     */
    var closeButtonOnClickListener: View.OnClickListener? = null

    private fun observeState() {
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }

    private fun handleState(state: WATutorialState) {
        // A null skip or a value that is not true leaves the screen open.
        if (state.skip?.getValue() == true) {
            closeButtonOnClickListener?.onClick(view)
        }

        if (state.finish?.getValue() == true) {
            activity?.finish()
        }

        // Runs for every state, even after a skip or finish. For example, currentPage 1
        // smooth-scrolls to the second page.
        viewPager.setCurrentItem(state.currentPage, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wa_tutorial_pager, container, false).apply {
            viewPager = findViewById<ViewPager2>(R.id.tutorialPager).apply {
                // The child fragment manager and view lifecycle tie the page fragments to this
                // fragment's view.
                adapter = WATutorialPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            }
            val tabLayout = findViewById<TabLayout>(R.id.tutorialTabLayout)
            // The empty tab configurator gives each tab no text or icon. TabLayoutMediator still
            // creates one tab per page and keeps the selected tab in step with the pager.
            TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()

            // Because of the safe call, a layout without this button simply gets no finish
            // handler.
            findViewById<View>(R.id.button_finish)?.setOnClickListener {
                viewModel.onIntentReceived(WATutorialIntent.FinishClickIntent)
            }

            observeState()
        }
    }
}
