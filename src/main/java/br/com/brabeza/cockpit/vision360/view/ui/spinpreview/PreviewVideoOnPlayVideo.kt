/*
 * Accepts an Asset and ignores it, serving as the play-video callback of the preview screen.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import com.torritec.sdk.data.Asset

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName", "ClassName")
internal object PreviewVideoOnPlayVideo : Lambda<Unit>(1), Function1<Asset, Unit> {
    override fun invoke(it: Asset) {
        // no-op
    }
}
