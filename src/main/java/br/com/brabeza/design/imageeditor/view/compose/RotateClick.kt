/*
 * Click callback that simply forwards to the captured onRotateClick lambda.
 */
package br.com.brabeza.design.imageeditor.view.compose

internal class RotateClick(
    private val onRotateClick: () -> Unit,
): Function0<Unit> {
    override fun invoke() {
        onRotateClick.invoke()
    }
}
