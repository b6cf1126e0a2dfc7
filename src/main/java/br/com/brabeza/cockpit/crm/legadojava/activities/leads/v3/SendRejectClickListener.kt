/*
 * On click, sends a rejection for the current lead when the stored lead-approval preference is 1,
 * and otherwise shows a blocking-message dialog. The rejection is posted asynchronously, and
 * SendRejectCallback handles the reply.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.AlertDialog
import android.view.View

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadAprovalReprovalPOSTRequestModel
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.webmotorsrevendedor.production.R

import org.json.JSONObject

class SendRejectClickListener(
  private val activity: LeadDetailsCRMActivity
): View.OnClickListener {

    override fun onClick(v: View?) {
        val userDataLocal = activity.userDataLocal
        // A missing user and a missing preference, which defaults to "0", both lead to the dialog.
        val isReproveLead = userDataLocal != null && userDataLocal.sharedPreferencesUtil.get(
            "br.com.brabeza.revendedor.lead-approval", "0"
        ).toInt() == 1
        if (isReproveLead) {
            val model = LeadAprovalReprovalPOSTRequestModel(
                activity.lead.idNegociacao, false
            )
            activity.binding?.activitySwipeRefreshLayout?.isRefreshing = true
            // The path uses the active lead id, while the request body uses the negotiation id.
            val url = "v3/crm/negociacao/lead/?????/aceite-recusa".replace(
                "?????",
                activity.lead.idLeadAtivo.toString(),
                false
            )
            activity.leadsCRMProvider?.sendApproveOrReject(
                url, Utils.toMap(model.param as JSONObject)
            )?.enqueue(SendRejectCallback(activity))
        } else {
            val positive = activity.getString(R.string.alert_dialog_default_positive_message)
            val negative = activity.getString(R.string.alert_dialog_default_negative_message)
            val message = activity.getString(R.string.string_lead_block)
            val continueStr = activity.getString(R.string.alert_dialog_default_positive_message)
            val dialog = AlertDialog.Builder(
                activity, R.style.BrabezaDialogStyle
            )
            val title: String? = null
            // The dialog has no title and cannot be dismissed by back or outside touches. Its only
            // button has no listener, so tapping it just closes the dialog.
            dialog.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, null)
                .setCancelable(false)
                .show()
        }
    }

}
