/*
 * Callback that closes the hosting Vision360Activity by calling finish on it.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity

class FinishActivityCallback(
    private val activity: Vision360Activity,
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }

}
