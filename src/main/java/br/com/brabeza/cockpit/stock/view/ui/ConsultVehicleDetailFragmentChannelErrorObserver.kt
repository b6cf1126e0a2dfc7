/*
 * Shows a channel error from the detail fragment's view model in a bottom sheet with a single
 * cancel-labelled button.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.datastock.models.legacy.LegacyChannelError
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentChannelErrorObserver(
    private val fragment: ConsultVehicleDetailFragment,
) : Observer<Any?> {
    /**
     * Only a non-null value acts, and a value of another type throws on the cast;
     * channelErrorResult is cleared first, so the null written back reaches this observer as a
     * no-op.
     */
    override fun onChanged(value: Any?) {
        (value as LegacyChannelError?)?.let { channelError ->
            this@ConsultVehicleDetailFragmentChannelErrorObserver.fragment.viewModel.channelErrorResult.value = null
            (if (channelError.descricaoErro.isNullOrEmpty()) {
                // A null or empty description falls back to the no-error-from-classified string,
                // so the sheet never opens with blank text.
                this@ConsultVehicleDetailFragmentChannelErrorObserver.fragment.getString(R.string.error_no_error_from_classified)
            } else channelError.descricaoErro)?.let {
                val fragment = this@ConsultVehicleDetailFragmentChannelErrorObserver.fragment
                with(BottomSheetDialog()) {
                    message = it
                    firstActionText = fragment.getString(R.string.consult_detail_delete_btn_cancel)
                    show(fragment.parentFragmentManager, null)
                }
            }
        }
    }
}
