/*
 * Reacts to loading changes for two screens chosen by place: the stock list toggles its
 * full-screen spinner, and the market reference screen refreshes its next button.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment

class LoadingObserver(private val target: BaseFragment, private val place: Int) : Observer<Boolean?> {
    override fun onChanged(loading: Boolean?) {
        when(place) {
            0 -> {
                (target as ConsultListVehicleFragment).let {
                    // True starts the spinner and false stops it.
                    if (loading!!) it.startLoadingSpinner()
                    else it.stopLoadingSpinner()

                }
            }
            else -> {
                (target as IncludeMarketReferenceVehicleFragment).let {
                    // Any non-null change recomputes whether the next button is enabled from the
                    // view model, whatever the loading value is.
                    if (loading != null)
                        it.binding?.btnNext?.isEnabled =
                            it.viewModel.enableNextButton()

                }
            }
        }
    }
}
