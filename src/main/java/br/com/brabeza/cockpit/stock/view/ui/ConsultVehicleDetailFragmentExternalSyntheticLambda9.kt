/*
 * Observer that serves three fragments, chosen by classId. Case 0 restores the limited-lead value
 * on ConsultVehicleDetailFragment after an error. Case 1 ends MyActivitiesCRMFragment's loading
 * state by reading the request-success flag, not the delivered value. Any other id treats the
 * value as a saved vehicle id on IncludeOptionalsVehicleFragment. In edit mode it navigates back;
 * otherwise it moves on to the observations step.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.crm.view.myActivities.ui.MyActivitiesCRMFragment
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeOptionalsVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentExternalSyntheticLambda9(val captured: BaseFragment, val classId: Int) : Observer<Any?> {

    override fun onChanged(newValue: Any?) {
        when (classId) {
            0 -> {
                val fragment = captured as ConsultVehicleDetailFragment
                val stockErrorModel = newValue as StockErrorModel?
                if (stockErrorModel != null) {
                    val viewModel = fragment.viewModel
                    // When the update fails, the selection is reset to the backup value, keeping
                    // the view model and the loaded vehicle in line with the last accepted
                    // setting.
                    viewModel.numberLeadLimitedSelected = viewModel.numberLeadLimitedBackup
                    val vehicleModel = viewModel.vehicleResult.value
                    // The vehicle copy is patched only when a vehicle is loaded; otherwise only
                    // the view model field is reset.
                    if (vehicleModel != null) {
                        vehicleModel.limitedLead = viewModel.numberLeadLimitedBackup
                    }
                }
                return
            }
            1 -> {
                val fragment = captured as MyActivitiesCRMFragment
                // Only an exact true counts as success; false and null both take the failure path
                // below.
                if (fragment.model.sucessRequest.value == true) {
                    fragment.stopLoadingSpinner()
                    fragment.binding?.swipeRefreshLayout?.isRefreshing = false
                    return
                }
                // On failure the spinner and refresh indicator stop as well, and the date
                // indicator is hidden so the placeholder stands alone.
                fragment.stopLoadingSpinner()
                fragment.binding?.dateIndicator?.visibility = View.GONE
                fragment.binding?.swipeRefreshLayout?.isRefreshing = false
                fragment.binding?.placeholder?.visibility = View.VISIBLE
                fragment.binding?.listMyActivitiesCRM?.visibility = View.GONE
                return
            }
            else -> {
                val fragment = captured as IncludeOptionalsVehicleFragment
                val vehicleId = newValue as Long?
                if (vehicleId != null) {
                    val longValue = vehicleId.toLong()
                    // In edit mode the flow returns to the previous screen and skips the
                    // observations step.
                    if (fragment.args.isEdit) {
                        fragment.findNavController().navigateUp()
                        return
                    }
                    // Removes the saveVehicleModel observers tied to this view lifecycle before
                    // navigating, so the same saved id is not delivered again and does not trigger
                    // a second navigation.
                    fragment.viewModel.saveVehicleModel.removeObservers(fragment.viewLifecycleOwner)
                    val controller = fragment.findNavController()
                    val bundle = Bundle()
                    // The id goes to the next step under "vehicleId", and "isEdit" is forced to
                    // false because this path runs only outside edit mode.
                    bundle.putLong("vehicleId", longValue)
                    bundle.putBoolean("isEdit", false)
                    controller.navigate(
                        R.id.action_includeOptionalsVehicleFragment_to_includeObservationsVehicleFragment,
                        bundle,
                        null,
                        null
                    )
                    return
                }
                return
            }
        }
    }
}
