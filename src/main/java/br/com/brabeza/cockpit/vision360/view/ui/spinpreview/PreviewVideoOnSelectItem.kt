/*
 * Accepts an Asset and ignores it, passed as the item-selection callback of the preview screen.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import com.torritec.sdk.data.Asset

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName", "ClassName")
internal object PreviewVideoOnSelectItem : Lambda<Unit>(1), Function1<Asset, Unit> {
    override fun invoke(it: Asset) {
        // no-op
    }
}
