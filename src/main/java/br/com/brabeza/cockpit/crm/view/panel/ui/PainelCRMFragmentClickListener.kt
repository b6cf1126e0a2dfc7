/*
 * Handles clicks for several screens with one View.OnClickListener. Each branch of onClick casts
 * the held fragment to the type that branch expects, so the classId given to the constructor must
 * match the fragment passed with it; otherwise the click throws ClassCastException. Each branch
 * then uses that fragment's own members to send tracking, save a filter, or start another activity
 * with the slide_in/slide_in_finish animation.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadDetailsCRMFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R
import android.app.ActivityOptions
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AssociateVehicleActivity
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment
import br.com.brabeza.cockpit.crm.viewmodel.panel.PainelViewModel

// Shared click listener; classId selects which fragment's action runs.
class PainelCRMFragmentClickListener(
    private val fragment: Fragment,
    private val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> (fragment as PainelCRMFragment).run {
                // isSeller is sent as false. The launch goes through the fragment's
                // resultDefineStore launcher, so the picked store comes back to whatever callback
                // that launcher was registered with, not to this listener.
                val intent = Intent(activityContext, StoreListCRMActivity::class.java)
                intent.putExtra("isSeller", false)
                resultDefineStore.launch(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        activityContext,
                        R.anim.slide_in,
                        R.anim.slide_in_finish
                    )
                )
            }
            1 -> (fragment as LeadDetailsCRMFragment).run {
                val userDataLocal = UserDataLocal(SharedPreferencesUtil(requireContext()))
                // A user whose stored role is 4 gets no action. Any other role calls
                // openForwardToSeller on the host activity, which must be a LeadDetailsCRMActivity
                // or the cast fails.
                if (userDataLocal.role != 4)
                    (activity as LeadDetailsCRMActivity).openForwardToSeller()
            }
            // classId 3: the waiting-clients card of the panel opens the inbox filtered by store.
            3 -> {
                val panelFragment = fragment as PainelCRMFragment
                // The tracking event is sent first. Then the store filter is saved, and openInbox
                // runs last.
                val idTipoAcao = CustomTrackingKeys.CLICAR_CLIENTES_AGUARDANDO_RESPOSTA.idTipoAcao
                val context = panelFragment.requireActivity()
                val buildConstants = panelFragment.buildConstants
                PainelViewModel.sendCustomtracking(
                    idTipoAcao,
                    context,
                    buildConstants
                )
                // The filter is saved as the string "1", not as an Int.
                panelFragment.panelViewModel.saveStoreFilterLeads(1.toString())
                panelFragment.openInbox()
            }
            // classId 4: re-associate the vehicle of a negotiation.
            4 -> {
                val leadFragment = fragment as LeadNegotiationCRMFragment
                val intent = Intent(leadFragment.activityContext, AssociateVehicleActivity::class.java)
                // When the fragment has no lead, 0 is sent as idNegociacao.
                intent.putExtra("idNegociacao", leadFragment.lead?.idNegociacao ?: 0)
                intent.putExtra("reAssociateVehicle", "reAssociateVehicle")
                // Request code 5 is how the fragment's onActivityResult recognises the result of
                // this re-association.
                leadFragment.startActivityForResult(
                    intent, 5, ActivityOptions.makeCustomAnimation(
                        leadFragment.activityContext,
                        R.anim.slide_in, R.anim.slide_in_finish
                    ).toBundle()
                )
            }
            else -> {
                (fragment as SummaryVehicleFragment).run {
                    // Any classId other than 0, 1, 3 or 4 lands here and assumes a
                    // SummaryVehicleFragment.
                    brabezaTracking.storeLkId("1925")
                    // The tracking id is stored before goToFirst runs.
                    goToFirst()
                }
            }
        }
    }

}
