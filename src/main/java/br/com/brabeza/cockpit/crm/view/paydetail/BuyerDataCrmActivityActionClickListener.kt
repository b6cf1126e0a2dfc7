/*
 * Handles a click by casting target according to classId. With 0 it highlights the client button
 * on the buyer screen and unhighlights the other one, locks the client fields and refills the
 * first layout. It then clears terceiro and sends a tracking action. Any other id passes the click
 * view on to InboxViewHolderCRM.onItemClick.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.InboxViewHolderCRM
import br.com.brabeza.webmotorsrevendedor.production.R

// Shared click listener: id 0 handles the buyer data screen, any other id an inbox item.
class BuyerDataCrmActivityActionClickListener(
    private val target: Any,
    private val classId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The casts are unchecked, so a target whose type does not match classId throws
        // ClassCastException when clicked.
        when (classId) {
            0 -> {
                val activity = target as BuyerDataCrmActivity
                activity.binding?.includeBuyerEdit?.clientButton?.setBackgroundResource(R.drawable.botao_carro_selecionado)
                activity.binding?.includeBuyerEdit?.otherClientButton?.setBackgroundResource(R.drawable.botao_moto_naoselecionado)
                activity.blockClientFields(true)
                activity.activityState = true
                activity.binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = false
                activity.populateFirstLayoutWithData()

                activity.model
                activity.paymentDetails.terceiro = false
                // idNegociacao must be set before this click, because the !! operator throws when
                // it is null.
                activity.model.sendCustomTracking(
                    CustomTrackingKeys.CLICAR_DADOS_COMPRAR.idTipoAcao,
                    activity,
                    activity.paymentDetails.idNegociacao!!
                )
            }
            else -> (target as InboxViewHolderCRM).onItemClick(v)
        }
    }
}
