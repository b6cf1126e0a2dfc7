/*
 * Sends the user to the stock screen on any non-null value, true or false, through the fragment's
 * context cast to BaseActivity.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.base.BaseActivity

class ConsultVehicleDetailFragmentGoToStockObserver(
    private val fragment: ConsultVehicleDetailFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as Boolean?)?.let {
            (this.fragment.context as BaseActivity).goToStock(true)
        }
    }
}
