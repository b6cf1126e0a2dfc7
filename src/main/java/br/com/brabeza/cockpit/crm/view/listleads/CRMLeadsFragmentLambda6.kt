/*
 * Clears the leads list first, then runs the search with the given text.
 */
package br.com.brabeza.cockpit.crm.view.listleads

class CRMLeadsFragmentLambda6(private val fragment: CRMLeadsFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.crmLeadsViewModel.clearList()
        fragment.handleSearch(p1)
    }
}
