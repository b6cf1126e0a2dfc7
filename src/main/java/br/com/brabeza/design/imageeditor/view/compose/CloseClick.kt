/*
 * Click callback that forwards each invocation directly to the captured onClose lambda.
 */
package br.com.brabeza.design.imageeditor.view.compose

internal class CloseClick(
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClose.invoke()
    }
}
