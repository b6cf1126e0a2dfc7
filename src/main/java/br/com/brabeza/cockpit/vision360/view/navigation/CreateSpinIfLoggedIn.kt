/*
 * Callable that forwards to the view model's createSpinIfLoggedIn, so it can be passed as a screen
 * callback.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

class CreateSpinIfLoggedIn(
    private val viewModel: Vision360ViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.createSpinIfLoggedIn()
    }
}
