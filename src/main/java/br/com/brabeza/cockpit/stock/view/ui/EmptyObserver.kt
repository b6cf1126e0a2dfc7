/*
 * Handles an "empty" signal for two screens chosen by place. Place 0 casts the value to Boolean?,
 * so both true and false on a stock list show the no-stock placeholder and only null is ignored.
 * Any other place expects a VehicleModel and fills the observations field from it.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.datastock.models.PlaceholderModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeObservationsVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R

class EmptyObserver(private val target: BaseFragment, private val place: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(place) {
            0 -> {
                (target as ConsultListVehicleFragment).let {
                    if ((value as Boolean?) != null) {
                        it.setupPlaceholder(
                            PlaceholderModel(
                                it.getString(R.string.placeholder_no_itens_stock_found_title),
                                it.getString(R.string.placeholder_no_itens_stock_found_text),
                                2
                            )
                        )
                    }
                }
            }
            else -> {
                (target as IncludeObservationsVehicleFragment).let {
                    val vehicleModel = value as? VehicleModel
                    if (vehicleModel != null) {
                        // A missing observation becomes empty text, and the spinner stops only
                        // once a model has arrived.
                        it.binding?.tieObservations?.setText(vehicleModel.observation?: "")
                        it.stopLoadingSpinner()
                    }
                }

            }
        }
    }
}
