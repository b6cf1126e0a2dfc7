/*
 * Requests pages of financing data from the BASE_URL_CRM_INTERNATIONAL_LEGACY address and holds
 * the result for the screen. FinancingListCallback fills financingList and isRedirectToLogin, so a
 * page must be requested before financingList is read.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myfinancings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.financing.FinancingListModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider

class MyFinancingsViewModel : ViewModel() {

    val isRedirectToLogin: MutableLiveData<Boolean> = MutableLiveData(false)

    lateinit var financingList: MutableLiveData<FinancingListModel>

    /** One page (20 a page) of the dealer's financing simulations; FinancingListCallback fills financingList. */
    fun requestLeadsList(page: Int, buildConstants: BuildConstants, context: Context) {
        // Kept across calls, so each new page replaces the previous value for existing observers.
        if (!::financingList.isInitialized) financingList = MutableLiveData()
        // Page size is fixed at 20: page 2 sends pagina = 2 and totalPorPagina = 20.
        RetrofitApiProvider.getRetrofit(context, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY).create(LeadsCRMProvider::class.java)
            .getFinancingList(mapOf("pagina" to page, "totalPorPagina" to 20)).enqueue(FinancingListCallback(this))
    }
}
