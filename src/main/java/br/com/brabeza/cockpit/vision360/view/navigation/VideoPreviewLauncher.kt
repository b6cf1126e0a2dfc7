/*
 * Starts the SDK's video preview activity for an asset, handing it the asset's local file path.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import com.torritec.sdk.camera.preview.VideoPreviewActivity
import com.torritec.sdk.data.Asset

internal class VideoPreviewLauncher(private val activity: Vision360Activity) : (Asset) -> Unit {
    /**
     * Vision360Activity is the context for both the intent and startActivity, so the preview opens
     * on top of that activity.
     */
    override fun invoke(asset: Asset) {
        activity.startActivity(
            VideoPreviewActivity.getStartIntent(
                activity,
                asset.localPath
            )
        )
    }
}
