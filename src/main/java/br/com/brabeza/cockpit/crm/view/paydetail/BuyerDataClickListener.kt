/*
 * Handles a tap on the buyer-data area of the payment detail screen: it logs a tracking event for
 * the negotiation when its id is present, then opens BuyerDataCrmActivity with the current
 * PaymentDetails and a slide-in animation, using request code 2 so PayDetailCrmActivity can
 * refresh when it returns.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.crm.domain.paydetails.PaymentDetails
import br.com.brabeza.webmotorsrevendedor.production.R

class BuyerDataClickListener(
    private val details: PaymentDetails,
    private val activity: PayDetailCrmActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        details.idNegociacao?.toInt()?.let {
            idNegociation -> activity.model.sendCustomTracking(CustomTrackingKeys.CLICAR_DADOS_COMPRADOR.idTipoAcao,
                activity, idNegociation)
        }
        val intent = Intent(activity, BuyerDataCrmActivity::class.java)
        intent.putExtra("paymentDetails", details)
        val animation: ActivityOptions = ActivityOptions.makeCustomAnimation(
            activity,
            R.anim.slide_in,
            R.anim.slide_in_finish
        )
        // Request code 2 is the only code for which onActivityResult reloads without
        // RESULT_FIRST_USER, as long as this screen sends back an Intent.
        activity.startActivityForResult(intent, 2, animation.toBundle())
    }
}
