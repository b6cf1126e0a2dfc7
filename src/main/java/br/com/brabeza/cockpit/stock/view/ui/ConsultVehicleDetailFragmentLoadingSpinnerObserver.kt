/*
 * Maps a loading flag to the fragment's spinner. True starts the spinner only when the swipe
 * refresh layout exists and is not already refreshing; every other case stops it.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.brabeza.cockpit.stock.databinding.FragmentConsultVehicleDetailBinding

class ConsultVehicleDetailFragmentLoadingSpinnerObserver(private val fragment: ConsultVehicleDetailFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val show = value as Boolean
        if (show) {
            val binding: FragmentConsultVehicleDetailBinding? = fragment.binding
            val swipeRefreshLayout: SwipeRefreshLayout? = binding?.srlVehicleDetail
            // When the layout is refreshing or the binding is null, a true value falls through to
            // stopLoadingSpinner. A pull-to-refresh therefore does not also get the spinner.
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing) {
                fragment.startLoadingSpinner()
                return
            }
        }
        fragment.stopLoadingSpinner()
    }
}
