/*
 * Invoking this forwards a back action from the preview to navigateBack on the controller.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

internal class NavigateBackReferenceFromPreview(private val controller: Vision360NavController) :
    () -> Unit {
    override fun invoke() {
        controller.navigateBack()
    }
}
