/*
 * Callable that forwards to createSpinIfLoggedIn, the same as CreateSpinIfLoggedIn; the activate
 * screen uses it for refresh.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

class CreateSpinOnEntry(
    private val viewModel: Vision360ViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.createSpinIfLoggedIn()
    }
}
