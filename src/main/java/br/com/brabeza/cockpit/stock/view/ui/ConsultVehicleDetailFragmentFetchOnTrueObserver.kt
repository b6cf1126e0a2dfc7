/*
 * Refetches the vehicle details and flags the view pager fragment for refresh when the observed
 * value is true; false and null are ignored.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

class ConsultVehicleDetailFragmentFetchOnTrueObserver(
    private val fragment: ConsultVehicleDetailFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value as Boolean? == true) {
            with(this@ConsultVehicleDetailFragmentFetchOnTrueObserver.fragment) {
                fetchDetails()
                viewModel.refreshConsultVehicleViewPagerFragment = true
            }
        }
    }
}
