/*
 * Refreshes either the panel or a lead-negotiation screen, chosen by classId. A classId of 0
 * treats the fragment as PainelCRMFragment, any other value treats it as
 * LeadNegotiationCRMFragment, and a mismatched fragment type throws ClassCastException.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import androidx.fragment.app.Fragment
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment
import br.com.brabeza.cockpit.crm.repositories.dao.LeadsCrmDAO.StatusCrmDAO

class PainelCRMFragmentRefreshRunnable(private val fragment: Fragment, private val classId: Int) : Runnable {
    override fun run() {
        when(classId){
            0 -> {
                val panelFragment = fragment as PainelCRMFragment
                // The spinner is switched on before the three loads;
                // PainelCRMFragmentWaitingTimeObserver switches it off once waiting-time data
                // arrives.
                panelFragment.binding?.activityPainelSwipeRefreshLayout?.isRefreshing =
                    true
                panelFragment.loadClientData()
                panelFragment.loadMyActivityData()
                panelFragment.loadPerformanceData()
            }
            else -> {
                val leadFragment = fragment as LeadNegotiationCRMFragment
                (leadFragment.activity as LeadDetailsCRMActivity?)?.reloadDetails()
                // requireContext throws when the fragment is detached, so the status reload runs
                // only while a context is present.
                if (leadFragment.context != null) {
                    val statusDAO = StatusCrmDAO(leadFragment.requireContext())
                    val listaStatusBancoDados = statusDAO.loadData()
                    leadFragment.statusDatabase.clear()
                    leadFragment.statusDatabase.addAll(listaStatusBancoDados)
                    // listStatusKanban now points at the same list object as statusDatabase, which
                    // was refilled in place.
                    leadFragment.listStatusKanban = leadFragment.statusDatabase
                }
            }
        }
    }
}
