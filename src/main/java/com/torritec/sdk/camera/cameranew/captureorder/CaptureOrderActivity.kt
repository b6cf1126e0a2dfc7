/*
 * Hosts the capture-order Compose screen and turns each of its user callbacks into a
 * CaptureOrderIntent sent to the view model. The screen observes the view model's state LiveData,
 * and the view model is resolved through the camera SDK's Koin with the shot list id read from the start intent.
 */
package com.torritec.sdk.camera.cameranew.captureorder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.cameranew.captureorder.compose.CaptureOrderScreen
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderIntent
import com.torritec.sdk.common.view.BaseActivity
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.parametersOf

class CaptureOrderActivity: BaseActivity<CaptureOrderViewModel>() {
    companion object {
        const val EXTRA_SHOTLIST_ID = "extra_shotlist_id"

        /**
         * A null shotListId is still stored under EXTRA_SHOTLIST_ID, so the view model then
         * receives null as its parameter.
         */
        @JvmStatic
        fun getStartIntent(parent: Activity, shotListId: String? = null): Intent =
            Intent(parent, CaptureOrderActivity::class.java).putExtra(EXTRA_SHOTLIST_ID, shotListId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent{
            // The lambdas are passed by position, so they must stay in the order
            // CaptureOrderScreen declares them: shot list selection, closeup reorder, save, close,
            // then reset to default.
            CaptureOrderScreen(viewModel.stateLiveData,
                { shotListName -> viewModel.onIntentReceived(CaptureOrderIntent.ShotListSelectedIntent(shotListName)) },
                { closeups -> viewModel.onIntentReceived(CaptureOrderIntent.CloseupReorderIntent(closeups)) },
                { viewModel.onIntentReceived(CaptureOrderIntent.SaveCaptureOrderIntent) },
                { viewModel.onIntentReceived(CaptureOrderIntent.CloseIntent) },
                { viewModel.onIntentReceived(CaptureOrderIntent.ResetToDefaultTapIntent) })
        }
    }

    override fun createViewModelInstance(): CaptureOrderViewModel {
        // The shot list id from the start intent is passed to the view model as a Koin parameter
        return resolveViewModel(
            CaptureOrderViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            // The camera SDK's own Koin application holds its view models (as for the camera screens).
            scope = CameraSdkKoinContext.koinApp.koin.scopeRegistry.rootScope,
            parameters = { parametersOf(intent.getStringExtra(EXTRA_SHOTLIST_ID)) }
        )
    }
}
