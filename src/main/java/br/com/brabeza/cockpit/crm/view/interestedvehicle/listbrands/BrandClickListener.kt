package br.com.brabeza.cockpit.crm.view.interestedvehicle.listbrands

import android.content.Intent

import br.com.brabeza.cockpit.crm.legadojava.adapter.estoque.BrandAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Brand
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Returns the picked brand to the caller under "BrandVehicle" with result code 0 (the code the
 * caller started the list with) and closes the list.
 */
class BrandClickListener(private val activity: ListBrandsActivity) : BrandAdapter.BrandAdapterClickListener {
    override fun onSelectedLabel(label: Brand) {
        activity.setResult(0, Intent().putExtra("BrandVehicle", label))
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }
}
