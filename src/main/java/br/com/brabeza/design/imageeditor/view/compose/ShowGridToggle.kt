/*
 * Hides the grid and stores the current render bitmap in the copy state. The same ImageBitmap
 * reference is shared; no pixels are copied.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap

internal class ShowGridToggle(
    private val showGrid: MutableState<Boolean>,
    private val renderImageBitmap: State<ImageBitmap?>,
    private val copyRenderImageBitmap: MutableState<ImageBitmap?>,
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        showGrid.value = false
        copyRenderImageBitmap.value = renderImageBitmap.value
    }
}
