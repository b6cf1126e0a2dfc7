/*
 * On close, clears the preview view model's state and then pops back to the activate screen.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel

internal class AssetsPreviewCloseAction(
    private val assetsPreviewViewModel: AssetsPreviewViewModel,
    private val controller: Vision360NavController
) : () -> Unit {
    override fun invoke() {
        assetsPreviewViewModel.onCleared()
        // With inclusive false, Activate360 stays on top. If that route is not on the stack,
        // nothing is popped.
        controller.navController.popBackStack(
            route = NavRoutes.Activate360.route,
            inclusive = false
        )
    }
}
