package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking

/** Records the tap on the note field; the field itself takes the text. */
class PostCallCRMNoteClickListener(private val activity: PostCallCRMActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        SendCustomTracking(activity, activity.buildConstants)
            .sendCustomtracking(CustomTrackingKeys.CLICAR_CAMPO_NOTA.idTipoAcao, activity.negotiationId)
    }
}
