/*
 * Invoking this forwards a back action to navigateBack on the controller.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

internal class NavigateBackReference(private val controller: Vision360NavController) : () -> Unit {
    override fun invoke() {
        controller.navigateBack()
    }
}
