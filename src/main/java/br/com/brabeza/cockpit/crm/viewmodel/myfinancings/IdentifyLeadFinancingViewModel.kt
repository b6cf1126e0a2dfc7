/*
 * Loads one page of leads for an inbox and exposes their records. requestLeadsList builds a
 * LeadsCRMRequestModel from the filters, turns its JSON param into a query map and enqueues the
 * call with IdentifyLeadsCallback. That callback posts the parsed LeadCRMModel, or null, to
 * leadsList. getLeadsList maps that stream to a plain list of Registros, giving an empty list for
 * a null model or null records, so an empty list also stands for a failure.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myfinancings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadCRMModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadsCRMRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import org.json.JSONObject

class IdentifyLeadFinancingViewModel : ViewModel() {

    /**
     * Created by the first requestLeadsList call. getLeadsList and any observer need that call to
     * have happened first, or the lateinit read throws.
     */
    lateinit var leadsList: MutableLiveData<LeadCRMModel>

    /**
     * One page of the negotiations of the inbox with the stored lead filters; IdentifyLeadsCallback
     * fills leadsList.
     */
    fun requestLeadsList(context: Context, inbox: InboxModel, qtyToLoad: Int, page: Int, baseUrl: String, period: Int,
                         startDate: String?, endDate: String?, seller: Int, origin: Int, subChannel: Int, responseStatus: Int) {
        if (!::leadsList.isInitialized) leadsList = MutableLiveData()
        // The two null arguments and the two zeros are fixed for every request here; the other
        // arguments come straight from the caller's filters.
        val request = LeadsCRMRequestModel(inbox.code, qtyToLoad, null, null, startDate, endDate, 0, 0, seller, origin,
            subChannel, period, page, responseStatus)
        // The cast throws ClassCastException if param is not a JSONObject.
        RetrofitApiProvider.getRetrofit(context, baseUrl).create(LeadsCRMProvider::class.java)
            .getLeadsList(Utils.toMap(request.param as JSONObject)).enqueue(IdentifyLeadsCallback(this))
    }

    /** The negotiations of each page that arrives (none when the request failed). */
    fun getLeadsList(): LiveData<List<Registros>> = leadsList.map { it?.registros.orEmpty() }
}
