/*
 * Callable action that sends the user to the stock screen through the hosting BaseActivity.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import br.com.brabeza.cockpit.core.base.BaseActivity

import kotlin.jvm.functions.Function0

internal class SummaryVehicleGoToStockAction(private val fragment: SummaryVehicleFragment) : Function0<Unit> {
    override fun invoke() {
        goToStock()
    }

    /**
     * The safe cast makes this a no-op when the host is not a BaseActivity.
     */
    private fun goToStock() {
        (fragment.requireActivity() as? BaseActivity)?.goToStock(true)
    }
}
