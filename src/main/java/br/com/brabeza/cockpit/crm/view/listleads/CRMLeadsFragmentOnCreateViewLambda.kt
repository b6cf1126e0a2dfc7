/*
 * Handles a switch of the selected inbox column on the leads screen. It stores the inbox in the
 * view model state, asks the fragment to reload the leads list, sends a tracking event with the
 * inbox code and name, and finally overwrites the saved store filter. As a function object, it can
 * be passed wherever an (InboxModel) -> Unit callback is expected.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking

class CRMLeadsFragmentOnCreateViewLambda(private val fragment: CRMLeadsFragment) : (InboxModel) -> Unit {

    /**
     * Troca a coluna (inbox) selecionada, recarrega a lista de leads, registra o tracking
     * e reinicia o filtro de loja salvo.
     */
    override fun invoke(inbox: InboxModel) {
        fragment.crmLeadsViewModel.updateState {
            copy(
                inbox = inbox
            )
        }

        fragment.getLeadsList()

        SendCustomTracking(
            context = fragment.requireContext(),
            buildConstants = fragment.buildConstants
        ).sendCustomtracking(
            CustomTrackingKeys.TROCAR_COLUNA_KABAN.idTipoAcao,
            null,
            inbox.code,
            inbox.name
        )

        val context = fragment.requireContext()
        // Only the construction of SharedPreferencesUtil runs under mLock; the save call below
        // runs outside that lock.
        val util = synchronized(SharedPreferencesUtil.mLock) {
            SharedPreferencesUtil(context)
        }
        // Writes the string "0" under the store-filter key, replacing whatever value was stored
        // there.
        util.save("br.com.brabeza.revendedor.store-filter-leads","0")
    }

}
