package br.com.brabeza.cockpit.stock.view.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.PriceType
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentDuplicatePriceClickListener(private val fragment: ConsultVehicleDetailFragment) : View.OnClickListener {

    /**
     * Toggles the price type between pesos and dollar from the vehicle's current type; any other
     * or missing type keeps the existing selection.
     */
    override fun onClick(view: View) {
        val vehicle = fragment.viewModel.vehicleResult.value
        val id = vehicle?.priceType?.id
        val pesos = PriceType.PESOS
        if (id == null || id != pesos.id) {
            val dolar = PriceType.DOLAR
            if (id != null && id == dolar.id) {
                val viewModel = fragment.viewModel
                val priceType2 = pesos
                viewModel.currentTypePriceSelected = GenericId(priceType2.id, priceType2.description)
            }
        } else {
            val viewModel2 = fragment.viewModel
            val priceType3 = PriceType.DOLAR
            viewModel2.currentTypePriceSelected = GenericId(priceType3.id, priceType3.description)
        }
        // Falls back to the pesos id when the selection has no id.
        val priceTypeBundle = fragment.viewModel.currentTypePriceSelected.id ?: pesos.id
        val findNavController = fragment.findNavController()
        val bundle = Bundle()
        bundle.putLong("priceType", priceTypeBundle)
        // The modal reads "priceType" and "isEdit" from this bundle, so these keys must match its
        // arguments.
        bundle.putBoolean("isEdit", true)
        findNavController.navigate(R.id.action_consultVehicleDetailFragment_to_modalPriceFragment, bundle, null, null)
    }
}
