/*
 * Handles a tap on the traded-value field: it sends a tracking event for the negotiation when its
 * id is present, then opens TradedValueCrmActivity with the PaymentDetails and a slide-in
 * animation under request code 0.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.crm.domain.paydetails.PaymentDetails
import br.com.brabeza.webmotorsrevendedor.production.R

class TradedValueClickListener(
    private val details: PaymentDetails,
    private val activity: PayDetailCrmActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        details.idNegociacao?.toInt()?.let { idNegociation ->
            activity.model.sendCustomTracking(CustomTrackingKeys.CLICAR_VALOR_NEGOCIADO.idTipoAcao,
                activity, idNegociation
            )
        }
        val intent = Intent(activity, TradedValueCrmActivity::class.java)
        intent.putExtra("paymentDetails", details)
        val options: ActivityOptions = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.slide_in,
            R.anim.slide_in_finish
        )
        // For request code 0, PayDetailCrmActivity reloads only if this screen returns
        // RESULT_FIRST_USER.
        activity.startActivityForResult(intent, 0, options.toBundle())
    }
}
