/*
 * Clears any stored inbox error, then sets isLoadNextPage to the given flag, as two separate state
 * updates in that order.
 */
package br.com.brabeza.cockpit.crm.view.listleads

class CRMLeadsFragmentLambda12(private val fragment: CRMLeadsFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.crmLeadsViewModel.updateState {
            copy(
                errorRequestInbox = null
            )
        }

        fragment.crmLeadsViewModel.updateState {
            copy(
                isLoadNextPage = p1
            )
        }
    }
}
