/*
 * Accepts an Int and ignores it, passed as the show-camera callback in the preview.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName", "ClassName")
internal object PreviewVideoOnShowCamera : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(it: Int) {
        // no-op
    }
}
