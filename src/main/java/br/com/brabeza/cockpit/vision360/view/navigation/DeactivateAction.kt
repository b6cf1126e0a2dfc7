/*
 * Wraps deactivateV360 as a no-argument function. It passes the activity's vehicle as a string and
 * its publishId in a DeactivateV360Model.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.vision360.domain.DeactivateV360Model
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

class DeactivateAction(
    private val viewModel: Vision360ViewModel,
    private val activity: Vision360Activity
):()->Unit{
    override fun invoke() {
        viewModel.deactivateV360("${activity.vehicle}", DeactivateV360Model(activity.publishId))
    }
}
