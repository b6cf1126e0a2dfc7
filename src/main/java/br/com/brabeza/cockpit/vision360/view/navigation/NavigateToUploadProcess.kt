/*
 * Builds the upload_process route from the view model's vin and the activity's publish id, vehicle
 * and action type, then navigates only from a resumed entry.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry

import br.com.brabeza.cockpit.vision360.util.Vision360ActionType
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

class NavigateToUploadProcess(
    private val controller: Vision360NavController,
    private val viewModel: Vision360ViewModel,
    private val activity: Vision360Activity,
    private val backStackEntry: NavBackStackEntry
) : () -> Unit {

    override fun invoke() {
        val vin = viewModel.vin
        // String templates turn a null publishId or vehicle into the text "null", which is then
        // placed in the route.
        val publishId = "${activity.publishId}"
        val vehicleId = "${activity.vehicle}"
        val actionType = activity.actionType ?: Vision360ActionType.ACTIVATE

        // Navigates only while the entry is resumed
        if (backStackEntry.lifecycle.currentState == Lifecycle.State.RESUMED) {
            // For example, vin ABC, publishId 5, vehicle 7 and ACTIVATE produce
            // "upload_process/ABC?=5?=7?=ACTIVATE".
            controller.navController.navigate("upload_process/$vin?=$publishId?=$vehicleId?=${actionType.name}")
        }

    }
}
