/*
 * Shows the engine-start variant of the shared instructions screen. Its view model comes from the
 * camera SDK's own Koin application and is stored in the hosting activity's view model store, so
 * components in that activity get the same instance.
 */
package com.torritec.sdk.camera.instructions

import androidx.lifecycle.ViewModelStoreOwner
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.instructions.viewModel.EngineStartInstructionsFragmentViewModel
import com.torritec.sdk.common.instructions.InstructionsFragment
import com.torritec.sdk.common.instructions.InstructionsFragmentViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class EngineStartInstructionsFragment : InstructionsFragment(), KoinComponent {
    /**
     * Each Koin lookup from this fragment goes through the SDK's Koin application.
     */
    override fun getKoin(): Koin {
        return CameraSdkKoinContext.koinApp.koin
    }

    override fun createViewModelInstance(): InstructionsFragmentViewModel {
        // View model shared with the hosting activity
        val viewModelStore = (requireActivity() as ViewModelStoreOwner).viewModelStore
        return resolveViewModel(
            EngineStartInstructionsFragmentViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }
}
