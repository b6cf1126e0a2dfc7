package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Saves the post-call note on the negotiation; PostCallCRMSaveCallback closes the screen on
 * success. A blank note is refused with a toast and nothing is sent.
 */
class PostCallCRMButtonClickListener(private val activity: PostCallCRMActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val note = activity.binding?.noteEditText?.text?.toString().orEmpty()
        if (note.isBlank()) {
            activity.toast(activity.getString(R.string.type_a_note))
            return
        }
        activity.startLoadingSpinner()
        activity.leadsCRMProvider.sendNote("v3/crm/negociacao/${activity.negotiationId}/nota", hashMapOf<String, Any>("nota" to note))
            .enqueue(PostCallCRMSaveCallback(activity))
    }
}
