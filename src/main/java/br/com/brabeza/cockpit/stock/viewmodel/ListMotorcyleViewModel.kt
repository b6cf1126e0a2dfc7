/*
 * Lists stock vehicles through the shared list logic, passing type 2 to every fetch.
 */
package br.com.brabeza.cockpit.stock.viewmodel

import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor

class ListMotorcyleViewModel(interactor: StockInteractor) : ListVehicleViewModel(interactor){
    override fun getType(): Int {
        return 2
    }
}
