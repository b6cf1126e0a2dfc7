/*
 * Re-runs the CustomButtons composable with the captured rotate and grid-toggle callbacks.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class CustomButtonsComposable(
    private val onRotateClick: () -> Unit,
    private val toggleGridVisibility: (showGrid: Boolean) -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Passes the stored changed flags with the lowest bit forced on, in the same way as the
        // border grid blocks.
        CustomButtons(onRotateClick = onRotateClick, toggleGridVisibility = toggleGridVisibility, p1, updateChangedFlags(changed or 0b0001))
    }
}
