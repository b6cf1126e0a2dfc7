/*
 * On a click, logs a tracking event and opens LeadDetailsCRMActivity for the model's negotiation,
 * flagged as coming from financing.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import android.content.Context
import android.content.Intent
import android.view.View

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.financing.FinancingModel

import com.google.gson.Gson

class OpenNegotiationClickListener(
    private val context: Context,
    private val model: FinancingModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        sendCustomClick(context, model)
        // Only idNegociacao is set on this lead, and it travels as a Gson JSON string rather than
        // as an object, under the same key MyFinancingClickListener uses.
        val registro = Registros()
        val intent = Intent(context, LeadDetailsCRMActivity::class.java)
        // A null negotiationId becomes 0.
        registro.idNegociacao = model.negotiationId ?: 0
        intent.putExtra("FROM_FINANCING", true)
        intent.putExtra("LEAD_MODEL_PUSH", Gson().toJson(registro))
        context.startActivity(intent)
    }

    private fun sendCustomClick(context: Context, model: FinancingModel) {
        // This uses the same BaseActivity cast as MyFinancingClickListener, so any other context
        // throws ClassCastException.
        SendCustomTracking(
            context,
            (context as BaseActivity).buildConstants
        ).sendCustomtracking(
            CustomTrackingKeys.ACESSAR_NEGOCIACAO_FINANCIAMENTO.idTipoAcao,
            model.negotiationId
        )
    }
}
