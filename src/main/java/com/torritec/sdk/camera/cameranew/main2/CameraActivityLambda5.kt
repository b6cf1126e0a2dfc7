/*
 * Observer that forwards a Boolean to CameraActivity for classId 0; any other id fills the vehicle
 * price field of IncludeMarketReferenceVehicleFragment when a VehicleModel arrives. The price is
 * formatted with the first configured money entry, and market reference data is reloaded. The
 * field's prefix and hint then come either from the currency matching the vehicle's price type,
 * when two currencies are configured, or from the first money entry.
 */
package com.torritec.sdk.camera.cameranew.main2

import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.core.utils.extensions.textCurrency
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R

class CameraActivityLambda5(target: Any?, classId: Int) : Observer<Any?> {
    val classId: Int = classId
    val target: Any? = target

    override fun onChanged(value: Any?) {
        val i = this.classId
        val obj2 = this.target
        when (i) {
            0 -> {
                CameraActivity.onBooleanFlagChanged(obj2 as CameraActivity, value as Boolean?)
                return
            }
            else -> {
                val fragment = obj2 as IncludeMarketReferenceVehicleFragment
                val model = value as VehicleModel?
                if (model != null) {
                    // first() throws NoSuchElementException when the money list exists but is
                    // empty; a null list or a null price skips formatting, and the price is
                    // converted to Float before formatting.
                    fragment.internationalModel?.fields?.money?.first()?.let { money ->
                        model.price?.toFloat()?.let { price ->
                            fragment.binding?.itVehicleValue?.editText?.textCurrency(money, price, false)
                        }
                    }
                    // The reload runs for every non-null model, before the prefix and hint logic.
                    fragment.viewModel.getMarketReferenceAndLimitedLead()
                    // The == true check treats a null internationalModel or null fields as single
                    // currency.
                    if (fragment.internationalModel?.fields?.isDoubleCurrency() == true) {
                        // With two currencies, prefix and hint follow the vehicle's price type
                        fragment.internationalModel?.fields?.let { fields ->
                            fields.getMoneyByPriceType(fragment.viewModel.vehicleModel?.priceType?.id)?.let { moneyByPriceType ->
                                fragment.binding?.itVehicleValue?.setPrefix(moneyByPriceType.prefix ?: "")
                                fragment.binding?.itVehicleValue?.setHint(
                                    fragment.getString(R.string.price_in_currency) + " " + moneyByPriceType.currencyDescription
                                )
                            }
                        }
                        // Returning here skips the single-currency prefix and hint setup below.
                        return
                    }
                    // A null prefix leaves the previous prefix in place.
                    fragment.internationalModel?.fields?.money?.first()?.prefix?.let { prefix ->
                        fragment.binding?.itVehicleValue?.setPrefix(prefix)
                    }
                    // An empty description falls back to the generic sell_value hint, while a null
                    // description sets no hint at all.
                    fragment.internationalModel?.fields?.money?.first()?.currencyDescription?.let { currencyDescription ->
                        if (currencyDescription.isNotEmpty()) {
                            fragment.binding?.itVehicleValue?.setHint(
                                fragment.getString(R.string.price_in_currency) + " " + currencyDescription
                            )
                        } else {
                            fragment.binding?.itVehicleValue?.setHint(fragment.getString(R.string.sell_value))
                        }
                    }
                }
                return
            }
        }
    }
}
