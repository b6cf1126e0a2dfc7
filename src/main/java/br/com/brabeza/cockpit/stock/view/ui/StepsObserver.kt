/*
 * Dispatches one LiveData value to one of three screens chosen by place, casting the target to
 * match. Place 0 switches the stock list between card and list columns, and place 1 handles a lead
 * action's success flag. Any other place draws the step indicator for the include flow from a
 * loaded VehicleModel.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.crm.view.listleads.LeadsCRMFragment
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R

class StepsObserver(private val target: BaseFragment, private val place: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(place) {
            0 -> {
                (target as ConsultListVehicleFragment).let {
                    val column = value as? String

                    if (column != null) {
                        // "card" gives two columns and "list" gives one; other strings and
                        // non-String values are ignored.
                        if (column == "card") it.changeLayoutDisplay(2)
                        else if (column == "list") it.changeLayoutDisplay(1)
                    }
                }
            }
            1 -> {
                (target as LeadsCRMFragment).let {
                    val success = value as? Boolean
                    // On true nothing visible changes. False, null or a non-Boolean value shows a
                    // retry-later toast and stops the refresh indicator.
                    if (success == true) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            {}, 3_000
                        )
                    } else {
                        it.toast(it.getString(R.string.error_try_again_later))
                        it.binding?.activitySwipeRefreshLayout?.isRefreshing = false
                    }
                }
            }
            else -> {
                (target as IncludeMarketReferenceVehicleFragment).let {
                    val vehicleModel = value as? VehicleModel
                    if (vehicleModel != null) {
                        // Cars get a seven-step indicator; other types, including a missing type
                        // or type id, get six.
                        if (vehicleModel.type?.id != null && vehicleModel.type!!.id!! == VehicleType.CAR.type)
                            it.binding?.steps?.create(7, 7)
                        else
                            it.binding?.steps?.create(6, 6)
                        it.binding?.steps?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
