/*
 * Callback given to the PBS screen that finishes the hosting Vision360Activity when invoked.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity

internal class ActivePbsFinishAction(
    private val activity: Vision360Activity,
) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
