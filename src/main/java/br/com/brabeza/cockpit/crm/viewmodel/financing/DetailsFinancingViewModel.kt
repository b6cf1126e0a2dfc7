/*
 * Loads the lead record behind a financing negotiation and formats money for the details screen.
 * getRegistros builds the lead-details query from the negotiation id and enqueues it.
 * DetailsFinancingViewModelGetRegistrosCallback then posts the parsed Registros, or null on
 * failure, into registrosMLD. isError is derived from registrosMLD, so a view can observe either.
 */
package br.com.brabeza.cockpit.crm.viewmodel.financing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadDetailCRMGETRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import org.json.JSONObject
import br.com.brabeza.cockpit.crm.view.financing.DetailsFinancingActivity
import br.com.brabeza.webmotorsrevendedor.production.R

import java.text.DecimalFormat

class DetailsFinancingViewModel : ViewModel() {

    val registrosMLD = MutableLiveData<Registros>()
    /**
     * True after a null is posted and false for any record; it has no value until registrosMLD
     * gets one.
     */
    val isError = registrosMLD.map { it == null }

    /** Loads the lead of the financing (the lead-details call); the callback fills registrosMLD. */
    fun getRegistros(negotiationId: Int, baseUrl: String, context: Context) {
        RetrofitApiProvider.getRetrofit(context, baseUrl).create(LeadsCRMProvider::class.java)
            .getLeadDetails(Utils.toMap(LeadDetailCRMGETRequestModel(negotiationId).param as JSONObject))
            .enqueue(DetailsFinancingViewModelGetRegistrosCallback(this))
    }

    companion object {
        @JvmStatic
        fun formatStringAddRS(integer: Int?, activity: DetailsFinancingActivity): String{
            return activity.getString(R.string.text_real_suffix) + " " +
                    DecimalFormat("##,##0.00").format(integer)
        }
    }

}
