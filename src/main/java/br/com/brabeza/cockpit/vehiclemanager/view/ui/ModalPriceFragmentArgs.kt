/*
 * Reads the modal's navigation arguments from a Bundle: priceType is required and price defaults
 * to an empty string, and both are returned as a ModalPriceFragmentArgs.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ModalPriceFragmentArgs(
    val priceType: Long,
    val price: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModalPriceFragmentArgs {
            bundle.setClassLoader(ModalPriceFragmentArgs::class.java.classLoader)
            val __priceType : Long
            if (bundle.containsKey("priceType")) {
                __priceType = bundle.getLong("priceType")
            } else {
                // A bundle without priceType fails at once, since the argument has no default.
                throw IllegalArgumentException("Required argument \"priceType\" is missing and does not have an android:defaultValue")
            }
            val __price : String?
            if (bundle.containsKey("price")) {
                __price = bundle.getString("price")
                // A present key holding null is rejected, while an absent key falls back to the
                // empty default below.
                if (__price == null) {
                    throw IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.")
                }
            } else {
                __price = ""
            }
            return ModalPriceFragmentArgs(__priceType, __price)
        }
    }
}
