/*
 * Supplies a zero-argument callback that ignores its call, passed as the delete-asset handler.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName", "ClassName")
internal object PreviewVideoOnDeleteAsset : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
