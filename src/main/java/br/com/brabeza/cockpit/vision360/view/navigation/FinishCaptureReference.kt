/*
 * Wraps the view model's finishCapture as a no-argument function object for callback parameters.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel

class FinishCaptureReference(
    private val viewModel: CloseUpItemsListViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.finishCapture()
    }

}
