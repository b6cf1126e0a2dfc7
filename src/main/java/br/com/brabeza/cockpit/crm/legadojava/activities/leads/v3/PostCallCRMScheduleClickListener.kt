package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import com.google.gson.Gson

/**
 * Opens the schedule form for the negotiation in post-call mode, with the schedule already chosen
 * if there is one; the form saves it and answers with result code 5 (PostCallCRMActivity reads it).
 */
class PostCallCRMScheduleClickListener(private val activity: PostCallCRMActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        SendCustomTracking(activity, activity.buildConstants)
            .sendCustomtracking(CustomTrackingKeys.CLICAR_CAMPO_AGENDAMENTO.idTipoAcao, activity.negotiationId)
        // Named, not referenced, so this screen builds while the schedule form is still left out.
        val intent = Intent().setClassName(activity, "br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ScheduleCRMActivity")
            .putExtra("NegociationId", activity.negotiationId)
            .putExtra("fromPostCall", true)
        activity.agendamentos?.let { intent.putExtra("agendamento", Gson().toJson(it)) }
        activity.startActivityForResult(intent, 5)
    }
}
