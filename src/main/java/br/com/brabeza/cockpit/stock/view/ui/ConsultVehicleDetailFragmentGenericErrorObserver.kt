/*
 * Shows the generic error string in a bottom sheet with one cancel-labelled button when the
 * observed flag is true.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentGenericErrorObserver(
    private val fragment: ConsultVehicleDetailFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The null check must come first because casting null to a non-null Boolean throws; false
        // shows nothing.
        if (value != null && value as Boolean) {
            with(BottomSheetDialog()) {
                message = fragment.getString(R.string.error_generic)
                firstActionText = fragment.getString(R.string.consult_detail_delete_btn_cancel)
                show(this@ConsultVehicleDetailFragmentGenericErrorObserver.fragment.parentFragmentManager, null)
            }
        }
    }
}
