/*
 * Supplies a zero-argument callback that does nothing when invoked, passed as the finish-preview
 * handler.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName", "ClassName")
internal object PreviewVideoOnFinishPreview : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
