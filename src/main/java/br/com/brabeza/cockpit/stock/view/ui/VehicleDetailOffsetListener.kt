/*
 * Ties the vehicle detail pull-to-refresh to the app bar's scroll position, so each offset change
 * re-enables or disables the SwipeRefreshLayout.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

class VehicleDetailOffsetListener(
    private val fragment: ConsultVehicleDetailFragment
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Pull-to-refresh is only allowed while the app bar is fully expanded
        val srlVehicleDetail: SwipeRefreshLayout? = fragment.binding?.srlVehicleDetail
        srlVehicleDetail?.isEnabled = verticalOffset == 0
    }
}
