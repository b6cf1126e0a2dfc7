/*
 * Saves the post-call note on the negotiation (the same note call the message screen makes);
 * PostCallCRMSaveCallback closes the screen on success.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

class PostCallCRMButtonClickListener(private val activity: PostCallCRMActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.startLoadingSpinner()
        val params = mapOf<String, Any>("nota" to "${activity.binding?.noteEditText?.text}")
        activity.leadsCRMProvider.sendNote(
            "v3/crm/negociacao/?????/nota".replace("?????", "${activity.negotiationId}"), params
        ).enqueue(PostCallCRMSaveCallback(activity))
    }
}
