/*
 * Accepts an Int and ignores it, passed as the redo-capture callback in the preview.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName", "ClassName")
internal object PreviewVideoOnRedoCapture : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(it: Int) {
        // no-op
    }
}
