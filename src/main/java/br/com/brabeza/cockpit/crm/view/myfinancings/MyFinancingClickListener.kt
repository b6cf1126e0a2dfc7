/*
 * On a click, logs a tracking event with the model's negotiationId, then opens
 * DetailsFinancingActivity with the model object itself in the "LEAD_MODEL_PUSH" extra.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import android.content.Context
import android.content.Intent
import android.view.View

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.financing.FinancingModel
import br.com.brabeza.cockpit.crm.view.financing.DetailsFinancingActivity

class MyFinancingClickListener(
    private val context: Context,
    private val model: FinancingModel
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        sendEvent(context, model)
        val intent = Intent(context, DetailsFinancingActivity::class.java)
        intent.putExtra("LEAD_MODEL_PUSH", model)
        context.startActivity(intent)
    }

    private fun sendEvent(context: Context, model: FinancingModel) {
        // The context is cast to BaseActivity for its buildConstants, so this listener must be
        // built with such an activity, or the click throws ClassCastException.
        SendCustomTracking(
            context,
            (context as BaseActivity).buildConstants
        ).sendCustomtracking(
            CustomTrackingKeys.ACESSO_DETALHE_FINANCIAMENTO_LISTA_VEICULO.idTipoAcao,
            model.negotiationId
        )
    }
}
