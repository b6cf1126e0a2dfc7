/*
 * Stores the given Throwable as errorRequestInbox in the leads state.
 */
package br.com.brabeza.cockpit.crm.view.listleads

class CRMLeadsFragmentLambda2(private val fragment: CRMLeadsFragment) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        fragment.crmLeadsViewModel.updateState { copy(errorRequestInbox = p1) }
    }
}
