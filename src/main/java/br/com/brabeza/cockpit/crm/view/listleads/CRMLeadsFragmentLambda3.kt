/*
 * Empties listLeads in the state, then calls removeTagUnread for each given id. map is used only
 * for its side effects.
 */
package br.com.brabeza.cockpit.crm.view.listleads

class CRMLeadsFragmentLambda3(private val fragment: CRMLeadsFragment) : Function1<List<Int>, Unit> {
    override fun invoke(p1: List<Int>) {
        fragment.crmLeadsViewModel.updateState {
            copy(
                listLeads = arrayListOf()
            )
        }

        p1.map {
            fragment.crmLeadsViewModel.removeTagUnread(it)
        }
    }
}
