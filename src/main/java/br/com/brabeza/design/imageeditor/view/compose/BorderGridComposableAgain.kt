/*
 * Makes the same call as BorderGridComposable: it re-runs BorderGrid with the captured showGrid
 * value and forces the lowest changed bit on.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BorderGridComposableAgain(
    private val showGrid: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        BorderGrid(showGrid = showGrid, p1, updateChangedFlags(changed or 0b0001))
    }
}
