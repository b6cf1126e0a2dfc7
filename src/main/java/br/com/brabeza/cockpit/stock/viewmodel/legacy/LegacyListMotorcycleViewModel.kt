/*
 * Fixes the vehicle type code sent to the stock list query at 2.
 */
package br.com.brabeza.cockpit.stock.viewmodel.legacy

import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor

class LegacyListMotorcycleViewModel(interactor: StockInteractor) :
    LegacyListVehicleViewModel(interactor) {
    override fun getType() = 2
}
