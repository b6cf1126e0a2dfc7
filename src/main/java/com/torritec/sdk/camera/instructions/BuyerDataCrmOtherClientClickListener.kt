/*
 * Handles a tap on the other-client option of the buyer screen: it swaps the two button
 * backgrounds, unblocks the client fields, turns on the email error slot, sets terceiro to true
 * and sends a tracking event for the negotiation.
 */
package com.torritec.sdk.camera.instructions

import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.crm.view.paydetail.BuyerDataCrmActivity
import br.com.brabeza.webmotorsrevendedor.production.R

class BuyerDataCrmOtherClientClickListener(
    private val activity: BuyerDataCrmActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.binding?.includeBuyerEdit?.clientButton?.setBackgroundResource(
            R.drawable.botao_carro_naoselecionado
        )

        activity.binding?.includeBuyerEdit?.otherClientButton?.setBackgroundResource(
            R.drawable.botao_moto_selecionado
        )
        activity.blockClientFields(false)
        activity.binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = true
        activity.activityState = false

        // Define all the fields for thirdly
        activity.populateSecondLayoutWithData()
        activity.paymentDetails.terceiro = true

        // idNegociacao!! throws if the negotiation id is null, and by then every change above has
        // already been made.
        activity.model.sendCustomTracking(
            CustomTrackingKeys.CLICAR_OUTRA_PESSOA_DADOS_COMPRADOR.idTipoAcao,
            activity,
            activity.paymentDetails.idNegociacao!!
        )
    }
}
