/*
 * Shows a stock error from the view model in a bottom sheet with one cancel-labelled button, after
 * resetting deleteError so the null written back arrives as a no-op.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentStockErrorObserver(
    private val fragment: ConsultVehicleDetailFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as StockErrorModel?)?.let { stockError ->
            this@ConsultVehicleDetailFragmentStockErrorObserver.fragment.viewModel.deleteError.value = null
            with(BottomSheetDialog()) {
                // With no data, or data without a message, the generic error string is shown
                // instead of a blank sheet.
                message = stockError.data?.message ?: this@ConsultVehicleDetailFragmentStockErrorObserver.fragment.getString(
                    R.string.error_generic
                )
                firstActionText = this@ConsultVehicleDetailFragmentStockErrorObserver.fragment.getString(
                    R.string.consult_detail_delete_btn_cancel
                )
                show(this@ConsultVehicleDetailFragmentStockErrorObserver.fragment.parentFragmentManager, null)
            }
        }
    }
}
