/*
 * Accepts a CaptureType and does nothing with it, filling the capture-mode redirect slot of the
 * preview screen.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import br.com.brabeza.cockpit.vision360.domain.CaptureType

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName", "ClassName")
internal object PreviewVideoOnRedirectSelectCaptureMode : Lambda<Unit>(1), Function1<CaptureType, Unit> {
    override fun invoke(it: CaptureType) {
        // no-op
    }
}
