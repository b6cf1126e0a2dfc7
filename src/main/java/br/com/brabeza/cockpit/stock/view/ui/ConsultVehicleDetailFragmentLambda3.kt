/*
 * An observer used by two screens and switched by classId. With 0, it takes a channel list for
 * ConsultVehicleDetailFragment, builds the integration section and ends pull-to-refresh. With any
 * other value, it takes a loading flag for IncludeOptionalsVehicleFragment and mirrors it on that
 * screen's swipe refresh.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeOptionalsVehicleFragment

class ConsultVehicleDetailFragmentLambda3(private val fragment: BaseFragment, private val classId: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val consultVehicleDetailFragment = fragment as ConsultVehicleDetailFragment
                @Suppress("UNCHECKED_CAST")
                val channels = value as List<ChannelsVehicleModel>?
                if (channels != null) {
                    // Refreshing stops only when a non-null list arrives. A null value leaves the
                    // indicator as it was.
                    consultVehicleDetailFragment.setupIntegrations(channels)
                    consultVehicleDetailFragment.binding?.srlVehicleDetail?.isRefreshing = false
                }
            }
            else -> {
                val includeOptionalsVehicleFragment = fragment as IncludeOptionalsVehicleFragment
                val show = value as Boolean
                // When loading turns false, every observer the view lifecycle owner holds on
                // viewModel.loading is removed. The fragment's own loading observer is then
                // attached through observeWithRedirect.
                if (!show) {
                    includeOptionalsVehicleFragment.viewModel.loading.removeObservers(includeOptionalsVehicleFragment.viewLifecycleOwner)
                    includeOptionalsVehicleFragment.observeWithRedirect(includeOptionalsVehicleFragment.viewModel.loading, includeOptionalsVehicleFragment.viewLifecycleOwner, includeOptionalsVehicleFragment.loading)
                }
                // Runs for both true and false, so the swipe indicator always ends up matching the
                // flag just received.
                includeOptionalsVehicleFragment.binding?.swRefresh?.isRefreshing = show
            }
        }
    }
}
