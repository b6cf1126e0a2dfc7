/*
 * Turns off isLoadNextPageActive, clears shared data, requests inboxes and then reloads the leads
 * list, in that order.
 */
package br.com.brabeza.cockpit.crm.view.listleads

class CRMLeadsFragmentLambda5(private val fragment: CRMLeadsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.crmLeadsViewModel.updateState {
            copy(
                isLoadNextPageActive = false
            )
        }

        fragment.crmLeadsViewModel.cleanShareds()
        fragment.crmLeadsViewModel.requestInboxes()
        fragment.getLeadsList()
    }
}
