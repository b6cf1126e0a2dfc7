/*
 * Reacts to a delete result message in three steps. It clears the result, drops the deleted
 * vehicle from the in-memory list, and shows the message in a bottom sheet. The sheet's confirm
 * and cancel handling goes to the fragment's delete-stock action classes.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.stock.viewmodel.ListVehicleViewModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentDeleteVehicleObserver(
    private val fragment: ConsultVehicleDetailFragment,
    private val vehicle: VehicleModel,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as String?)?.let { deleteResult ->
            with(this@ConsultVehicleDetailFragmentDeleteVehicleObserver.fragment) {
                // Writing null back means the follow-up emission takes the null path of the let
                // above and does nothing.
                viewModel.deleteResult.value = null
                val closedVehicleId = vehicle.id

                with(listModel) {
                    // Only the first item whose id equals the deleted vehicle's id is looked up;
                    // when none matches, the list is left as it is.
                    val stategyVehicle = memoryListVehicle?.items?.firstOrNull {
                        it.id == closedVehicleId
                    }
                    // minus returns a new list without the first occurrence of that item, and the
                    // result is assigned back to items.
                    stategyVehicle?.let { memoryListVehicle?.items = memoryListVehicle?.items?.minus(it) }
                }

                with(BottomSheetDialog()) {
                    message = deleteResult
                    firstActionText = this@ConsultVehicleDetailFragmentDeleteVehicleObserver.fragment.getString(R.string.consult_detail_delete_btn_ok)
                    onFirstAction = ConsultVehicleDetailFragmentDeleteStockConfirmAction(this@ConsultVehicleDetailFragmentDeleteVehicleObserver.fragment)
                    onCancelAction = ConsultVehicleDetailFragmentDeleteStockCancelAction(this@ConsultVehicleDetailFragmentDeleteVehicleObserver.fragment)
                    show(this@ConsultVehicleDetailFragmentDeleteVehicleObserver.fragment.parentFragmentManager, null)
                }
            }
        }
    }
}
