/*
 * Renders AssetsPreviewScreen for an exterior capture with a sample video asset and no-op
 * callbacks, inside a Compose restart group. Each call opens the group, either skips or draws the
 * screen, then closes the group. It then registers a new instance carrying the updated flags, so a
 * later recomposition re-enters through the same path.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import br.com.brabeza.cockpit.vision360.domain.CaptureType

import com.torritec.sdk.common.AssetFactory

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName", "ClassName")
internal class PreviewVideoRestart(private val changed: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedParam: Int) {
        // Or-ing in 1 sets the lowest bit, which Compose reads as forcing recomposition, so this
        // body is not skipped.
        val updatedFlags = updateChangedFlags(changed or 1)
        // The integer is the group key; it must stay the same across compositions so Compose can
        // match this group.
        val restartComposer = composer.startRestartGroup(-1945407280)
        // Skipping needs both zero changed flags and a composer that reports it may skip.
        if (updatedFlags == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            // Builds a sample video asset and assigns a remote address as its local path.
            val asset = AssetFactory.getVideoAsset("Teste", 9, "Teste")
            asset.setLocalPath("https://images.unsplash.com/photo-1592198084033-aade902d1aae?ixlib=rb-4.0.3&ixid=M3wxMjA3fDB8MHxwaG90by1wYWdlfHx8fGVufDB8fHx8fA%3D%3D&auto=format&fit=crop&w=1740&q=80")
            // The trailing three arguments pass the composer, a key and a changed-flags value; the
            // other slots receive PreviewVideo1 and the no-op callbacks.
            AssetsPreviewScreen(CaptureType.EXTERIOR,
                PreviewVideo1,
                PreviewVideoOnFinishPreview,
                PreviewVideoOnShowCamera,
                PreviewVideoOnRedoCapture,
                PreviewVideoOnPlayVideo,
                AssetsPreviewViewModel.AssetsPreviewAction.AssetsVideo(asset), false,
                PreviewVideoOnRedirectCloseUpList,
                PreviewVideoOnRedirectSelectCaptureMode,
                PreviewVideoOnSelectItem,
                PreviewVideoOnDeleteAsset, restartComposer, 920874422, 54)
        }
        // endRestartGroup returns null when nothing in the group read state, and then no restart
        // lambda is registered.
        val endRestartGroup = restartComposer.endRestartGroup()
        // Re-run this preview with the updated flags when the scope is recomposed
        endRestartGroup?.updateScope(PreviewVideoRestart(updatedFlags))
    }
}
