/*
 * Back-press callback for the close-up list. It only asks the view model to finish the capture and
 * does no navigation itself.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel

class CloseUpBackHandlerCallback(
    private val closeUpItemsListViewModel: CloseUpItemsListViewModel,
) : () -> Unit {

    override fun invoke() {
        closeUpItemsListViewModel.finishCapture()
    }

}
