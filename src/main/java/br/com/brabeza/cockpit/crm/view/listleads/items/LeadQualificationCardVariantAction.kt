/*
 * One callback class serves two roles, chosen by variant, and the untyped target is cast to match
 * the role.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.MutableState

// Variant 0 runs the captured action; any other variant clears the captured flag.
private class LeadQualificationCardVariantAction(
    private val target: Any,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // For example, variant 0 calls a () -> Unit target, while variant 1 sets a
        // MutableState<Boolean> to false. A target of the wrong type for its variant throws
        // ClassCastException.
        when (variant) {
            0 -> (target as () -> Unit)()
            else -> (target as MutableState<Boolean>).value = false
        }
    }
}
