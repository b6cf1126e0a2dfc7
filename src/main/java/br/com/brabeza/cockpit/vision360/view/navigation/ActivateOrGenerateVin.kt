/*
 * Command for the activate screen. It puts the activity's hash id into the view model's vin, or,
 * when there is no hash id, asks the view model to generate a vin from the activity's vehicle.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

class ActivateOrGenerateVin(
    private val activity: Vision360Activity,
    private val viewModel: Vision360ViewModel
) : () -> Unit {
    override fun invoke() {
        // The elvis branch runs only when hashId is null, because also returns its non-null
        // receiver. The client id comes from shared preferences, with "0" as the default.
        activity.hashId?.also { hashId ->
            viewModel.vin = hashId
        } ?: activity.vehicle?.also { vehicle ->
            viewModel.generateVin(
                vehicle.toLong(),
                SharedPreferencesUtil(activity).get("br.com.brabeza.revendedor.client-id", "0")
            )
        }
    }

}
