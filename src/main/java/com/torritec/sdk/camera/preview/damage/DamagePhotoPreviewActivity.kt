/*
 * Hosts the damage-photo preview screen. The start intent packs the VIN/stock value, asset index
 * and path as extras, and the same extras bundle is handed to both the controls fragment and the
 * preview fragment as their arguments. Dependencies resolve through the SDK's own Koin
 * application, and the screen's view model is a DamagePreviewViewModel kept in this activity's
 * store.
 */
package com.torritec.sdk.camera.preview.damage

import android.content.Context
import android.content.Intent
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.preview.damage.viewmodel.DamagePreviewViewModel
import com.torritec.sdk.camera.preview.photo.PreviewActivity
import com.torritec.sdk.camera.preview.viewmodel.PreviewControlsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class DamagePhotoPreviewActivity : PreviewActivity(), KoinComponent {

    companion object {
        @JvmStatic
        fun getStartIntent(
            context: Context?,
            vinStock: String?,
            assetIndex: Int,
            path: String?
        ): Intent {
            // The fragments receive these extras unchanged as their arguments, so these keys are
            // the ones they see.
            return Intent(context, DamagePhotoPreviewActivity::class.java)
                    .putExtra("extra_vin_stock", vinStock)
                    .putExtra("extra_asset_index", assetIndex)
                    .putExtra("extra_path", path)
        }
    }

    override fun getKoin(): Koin =
            CameraSdkKoinContext.koinApp.koin

    override fun setInitialFragments() {
        val previewControlsFragment = DamagePreviewControlsFragment().apply {
            arguments = intent.extras
        }
        val previewFragment = DamagePreviewFragment().apply {
            arguments = intent.extras
        }
        setControlsFragment(previewControlsFragment)
        setPreviewFragment(previewFragment)
    }

    /**
     * Resolving against the activity's own viewModelStore with no qualifier lets a later lookup of
     * the same class on this store, as the controls fragment does, get this instance back.
     */
    override fun createViewModelInstance(): PreviewControlsViewModel {
        return resolveViewModel(
            vmClass = DamagePreviewViewModel::class,
            viewModelStore = viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }
}
