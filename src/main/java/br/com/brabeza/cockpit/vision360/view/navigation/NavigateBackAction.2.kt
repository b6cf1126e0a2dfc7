package br.com.brabeza.cockpit.vision360.view.navigation

/**
 * Adapter so screens receive back navigation as a plain function.
 */
class NavigateBackAction(
    private val controller: Vision360NavController
) : () -> Unit {
    override fun invoke() {
        controller.navigateBack()
    }
}
