/*
 * Accepts an OnRedirectCloseUpListListener and ignores it, filling the close-up-list redirect slot
 * of the preview screen so no redirect happens.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import br.com.brabeza.cockpit.vision360.domain.closeup.OnRedirectCloseUpListListener

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName", "ClassName")
internal object PreviewVideoOnRedirectCloseUpList : Lambda<Unit>(1), Function1<OnRedirectCloseUpListListener, Unit> {
    override fun invoke(it: OnRedirectCloseUpListListener) {
        // no-op
    }
}
