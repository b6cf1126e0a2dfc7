/*
 * Fixes the vehicle type code sent to the stock list query at 1.
 */
package br.com.brabeza.cockpit.stock.viewmodel.legacy

import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor

class LegacyListCarViewModel(interactor: StockInteractor) : LegacyListVehicleViewModel(interactor) {
    override fun getType() = 1
}
