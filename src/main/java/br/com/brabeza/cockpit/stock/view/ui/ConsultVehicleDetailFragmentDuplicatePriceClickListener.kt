/*
 * Handles a tap that opens the price modal for a duplicate vehicle, after setting the view model's
 * selected price type to the opposite of the vehicle's own. The chosen id reaches the modal in a
 * bundle under "priceType", together with "isEdit" set to true.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.PriceType
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentDuplicatePriceClickListener(private val fragment: ConsultVehicleDetailFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val vehicle = fragment.viewModel.vehicleResult.value
        val id = vehicle?.priceType?.id
        val pesos = PriceType.PESOS
        // A vehicle priced in PESOS gets DOLAR selected, and one priced in DOLAR gets PESOS. A
        // null or any other id leaves the earlier selection as it is.
        if (id == null || id != pesos.id) {
            val dolar = PriceType.DOLAR
            if (id != null && id == dolar.id) {
                fragment.viewModel.currentTypePriceSelected = GenericId(pesos.id, pesos.description)
            }
        } else {
            val dolar = PriceType.DOLAR
            fragment.viewModel.currentTypePriceSelected = GenericId(dolar.id, dolar.description)
        }
        // Falls back to the PESOS id when the selection has no id, so the bundle always gets a
        // long.
        val priceTypeBundle = fragment.viewModel.currentTypePriceSelected.id ?: pesos.id
        val bundle = Bundle()
        bundle.putLong("priceType", priceTypeBundle)
        bundle.putBoolean("isEdit", true)
        fragment.findNavController().navigate(R.id.action_consultVehicleDetailFragment_to_modalPriceFragment, bundle, null, null)
    }
}
