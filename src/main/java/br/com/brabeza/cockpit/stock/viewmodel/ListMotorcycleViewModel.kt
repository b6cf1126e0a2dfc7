/*
 * Reuses the shared vehicle listing view model for motorcycles. It passes every dependency
 * straight to ListVehicleViewModel, and its only change is to report VehicleType.MOTORCYCLE
 * wherever the base class asks for the vehicle type.
 */
package br.com.brabeza.cockpit.stock.viewmodel

import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor
import br.com.brabeza.network.login.BrabezaLogin

class ListMotorcycleViewModel(
    stockInteractor: StockInteractor,
    brabezaLogin: BrabezaLogin,
    buildConstants: BuildConstants,
    firebaseConfigsUtils: FirebaseConfigsUtils,
    sharedPreferencesUtil: SharedPreferencesUtil
) : ListVehicleViewModel(stockInteractor, brabezaLogin, buildConstants, firebaseConfigsUtils, sharedPreferencesUtil) {
    override fun getVehicleType(): VehicleType = VehicleType.MOTORCYCLE
}
