/*
 * Re-runs BorderGrid with the captured showGrid value whenever Compose invokes this block with a
 * Composer.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BorderGridComposable(
    private val showGrid: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Hands on the stored changed flags with their lowest bit forced on.
        BorderGrid(showGrid = showGrid, p1, updateChangedFlags(changed or 0b0001))
    }
}
