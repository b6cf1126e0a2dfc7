/*
 * Handles the Retrofit result of rejecting a lead. Transport failures and responses that
 * isOnResponseSuccessfulCRM rejects both end the loading and show a long error toast. On success
 * it records tracking and switches the screen back to the approve control. It also fills or hides
 * the waiting and remaining-time texts from the lead's mensagemAceiteRecusa, schedules
 * SendRejectReloadRunnable two seconds later and rebuilds the options menu.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.os.Handler
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.Toast
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.isOnResponseSuccessfulCRM
import br.com.brabeza.webmotorsrevendedor.production.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback da operação de recusar(rejeitar) lead
 */
internal class SendRejectCallback(private val activity: LeadDetailsCRMActivity) :
    Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.stopLoading()
        activity.binding?.activitySwipeRefreshLayout?.isRefreshing = false
        Toast.makeText(
            activity,
            activity.getString(R.string.could_not_possible_to_reprove_this_lead),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * A non-successful response, or a 2xx whose body says "Sucesso": false, shows an error toast
     * after the loading stops.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Stopping here, before the branch, ends the loading whatever isOnResponseSuccessfulCRM
        // decides.
        activity.stopLoading()

        if (isOnResponseSuccessfulCRM(call, response)) {
            SendCustomTracking(activity, activity.buildConstants).sendCustomtracking(30, activity.lead.idNegociacao)

            activity.binding?.buttonReject?.isClickable = true
            // After the rejection, the reject controls are hidden and the relabelled approve
            // button becomes the only action shown.
            activity.binding?.buttonApprove?.text = activity.getString(R.string.i_want_to_answer)
            activity.binding?.buttonApproveLayout?.visibility = View.VISIBLE
            activity.binding?.buttonRejectLayout?.visibility = View.GONE
            activity.binding?.activityControlesAprovacao?.visibility = View.VISIBLE
            activity.binding?.linearWhiteLayout?.visibility = View.GONE
            activity.binding?.recordingView?.visibility = View.GONE
            activity.binding?.lastDivisor?.visibility = View.VISIBLE

            activity.binding?.buttonReject?.gravity = Gravity.END

            // The waiting text needs both mensagem and mensagemClienteAguardo to be non-null; if
            // either is null, or mensagemAceiteRecusa itself is null, the view is hidden.
            if (activity.lead.mensagemAceiteRecusa?.mensagem != null && activity.lead.mensagemAceiteRecusa?.mensagemClienteAguardo != null) {
                val message =
                    "${activity.getString(R.string.run_before_the_customer_buys_another_car)}<br>${activity.lead.mensagemAceiteRecusa?.mensagemClienteAguardo}"
                // The two parts are separated by a line break markup so Html.fromHtml keeps them
                // on separate lines.
                activity.binding?.leadTextTimeWaitingResponse?.text =
                    Html.fromHtml(message)
                activity.binding?.leadTextTimeWaitingResponse?.visibility = View.VISIBLE
            } else {
                activity.binding?.leadTextTimeWaitingResponse?.visibility = View.GONE
            }

            // The remaining-time title is parsed as HTML, so markup in mensagemTempoRestante is
            // rendered rather than shown as text.
            if (activity.lead.mensagemAceiteRecusa?.mensagemTempoRestante != null) {
                val title = activity.lead.mensagemAceiteRecusa?.mensagemTempoRestante
                activity.binding?.leadTitlePendencia?.text = Html.fromHtml(title)
                activity.binding?.leadTitlePendencia?.visibility = View.VISIBLE
            } else {
                activity.binding?.leadTitlePendencia?.visibility = View.GONE
            }

            // Handler() binds to the calling thread's looper, so the runnable runs on that thread
            // about 2000 ms later.
            Handler().postDelayed(
                SendRejectReloadRunnable(activity),
                2000
            )

            // Invalidating the options menu makes the system prepare its items again.
            activity.invalidateOptionsMenu()
            activity.stopLoading()

        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.could_not_possible_to_reprove_this_lead),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
