/*
 * Handles a tap by sending a tracking event, saving "1" under the store-filter-leads preference
 * key and then asking the host fragment to open its inbox.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import android.view.View

import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.crm.viewmodel.panel.PainelViewModel

class NewProposalClickListener(
    private val fragment: PainelCRMFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PainelViewModel.sendCustomtracking(
            CustomTrackingKeys.CLICAR_NOVA_PROPOSTA.idTipoAcao,
            fragment.requireActivity(),
            fragment.buildConstants
        )

        fragment.panelViewModel.sharedPreferencesUtil.save("br.com.brabeza.revendedor.store-filter-leads", "1")

        fragment.openInbox()
    }
}
