/*
 * Holds an integer chosen at construction and exposes it as a plain () -> Unit callback.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

// No-op action; every variant returns without effect.
private class LeadQualificationCardVariantLambda(private val variant: Int) : () -> Unit {
    override fun invoke() {
        // Both branches yield Unit, so the variant value never changes the outcome.
        when (variant) {
            0 -> Unit
            else -> Unit
        }
    }
}
