/*
 * Handles the return request from the close-up list. Because the view model's isBack flag is set
 * on the first call, later calls do nothing. The first call clears the view model and then pops
 * back to the activate route or navigates back.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel

class CloseUpBackCallback(
    private val closeUpItemsListViewModel: CloseUpItemsListViewModel,
    private val vision360NavController: Vision360NavController,
) : (Boolean) -> Unit {

    override fun invoke(goToActivateScreen: Boolean) {
        if (!closeUpItemsListViewModel.isBack) {
            closeUpItemsListViewModel.isBack = true
            closeUpItemsListViewModel.onCleared()
            if (goToActivateScreen) {
                // With inclusive set to false, Activate360 stays on the stack and becomes the
                // visible destination.
                vision360NavController.navController.popBackStack(NavRoutes.Activate360.route, false)
            } else {
                vision360NavController.navigateBack()
            }
        }
    }

}
