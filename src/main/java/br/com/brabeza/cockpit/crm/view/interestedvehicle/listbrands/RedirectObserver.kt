package br.com.brabeza.cockpit.crm.view.interestedvehicle.listbrands

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Brand
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.VisualBrand
import br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.listbrandsviewmodel.ListBrandsViewModel

/**
 * Shows the brands: the main brands first (starred, a divider under the last), then every brand by
 * name, the first of each initial carrying its letter. Null (a failed request) shows nothing.
 */
class RedirectObserver(private val activity: ListBrandsActivity) : Observer<List<Brand>?> {
    override fun onChanged(value: List<Brand>?) {
        activity.stopLoading()
        if (value == null) return
        val main = ListBrandsViewModel.getMainBrands().map { b ->
            VisualBrand(b).apply { setAsFavorite(true); setIsMainBrand(true) }
        }
        main.lastOrNull()?.setHasDivider(true)
        var letter = ""
        val all = value.sortedBy { it.name.orEmpty().uppercase() }.map { b ->
            VisualBrand(b).apply {
                val first = name.orEmpty().take(1).uppercase()
                if (first != letter) { letter = first; setLetter(first) }
            }
        }
        activity.visualBrands = main + all
        activity.brandAdapter.update(activity.visualBrands)
    }
}
