/*
 * Forwards the given Int to the fragment's onScheduleLead.
 */
package br.com.brabeza.cockpit.crm.view.listleads

class CRMLeadsFragmentLambda10(private val fragment: CRMLeadsFragment) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        fragment.onScheduleLead(p1)
    }
}
