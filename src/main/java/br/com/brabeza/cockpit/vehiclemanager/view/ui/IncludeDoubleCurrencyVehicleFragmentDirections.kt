/*
 * Builds the navigation action from the double-currency screen to the price modal, carrying a
 * price type as a Long and the price as a String. The arguments getter writes them under
 * "priceType" and "price" in a new Bundle each time it is read.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import br.com.brabeza.webmotorsrevendedor.production.R

class IncludeDoubleCurrencyVehicleFragmentDirections private constructor() {
  data class ActionIncludeDoubleCurrencyVehicleFragmentToModalPriceFragment(
    public val priceType: Long,
    public val price: String
  ) : NavDirections {
    /**
     * Every instance carries the same resource id for this route; only the arguments differ.
     */
    public override val actionId: Int =
        R.id.action_includeDoubleCurrencyVehicleFragment_to_modalPriceFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("priceType", this.priceType)
        result.putString("price", this.price)
        return result
      }
  }

  companion object {
    public
        fun actionIncludeDoubleCurrencyVehicleFragmentToModalPriceFragment(priceType: Long,
        price: String): NavDirections =
            ActionIncludeDoubleCurrencyVehicleFragmentToModalPriceFragment(priceType, price)}

}
