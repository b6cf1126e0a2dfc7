/*
 * No-argument function object that calls the controller's navigateBack on each invocation.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

class NavigateBackAction(
    private val controller:Vision360NavController
) :()->Unit{
    override fun invoke() {
        controller.navigateBack()
    }
}
