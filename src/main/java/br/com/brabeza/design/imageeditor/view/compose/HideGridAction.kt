/*
 * Click action that asks toggleGridVisibility to hide the grid by always passing false.
 */
package br.com.brabeza.design.imageeditor.view.compose

private class HideGridAction(
    private val toggleGridVisibility: (showGrid: Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        toggleGridVisibility.invoke(false)
    }
}
