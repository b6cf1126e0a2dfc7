package br.com.brabeza.cockpit.crm.view.panel.ui

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AssociateVehicleActivity
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * classId picks the host: 0 casts to PainelCRMFragment, any other value to
 * LeadNegotiationCRMFragment; a wrong pair fails the cast on click.
 */
class PainelCRMFragmentClickListener(private val fragment: Fragment, private val classId: Int): View.OnClickListener {
    override fun onClick(p0: View?) {
        when(classId) {
            0 -> {
                val panelFragment = fragment as PainelCRMFragment
                val idTipoAcao = CustomTrackingKeys.CLICAR_CLIENTES_AGUARDANDO_RESPOSTA.idTipoAcao
                val context = panelFragment.context
                val buildConstants = panelFragment.buildConstants
                panelFragment.panelViewModel.sendCustomtracking(
                    idTipoAcao,
                    context,
                    buildConstants
                )
                // The tracking event is sent first, then the store filter is saved as "1" before
                // the inbox opens.
                panelFragment.panelViewModel.saveStoreFilterLeads(1.toString())
                panelFragment.openInbox()
            }
            else -> {
                val leadFragment = fragment as LeadNegotiationCRMFragment
                val intent = Intent(leadFragment.activityContext, AssociateVehicleActivity::class.java)
                // A lead with no negotiation id sends 0.
                intent.putExtra("idNegociacao", leadFragment.lead?.idNegociacao ?: 0)
                intent.putExtra("reAssociateVehicle", "reAssociateVehicle")
                // Request code 5 comes back in the fragment's onActivityResult for this screen.
                leadFragment.startActivityForResult(
                    intent, 5, ActivityOptions.makeCustomAnimation(
                        leadFragment.activityContext,
                        R.anim.slide_in, R.anim.slide_in_finish
                    ).toBundle()
                )
            }
        }
    }
}
