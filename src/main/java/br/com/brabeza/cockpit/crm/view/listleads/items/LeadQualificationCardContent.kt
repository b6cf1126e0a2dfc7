/*
 * Bundles a Modifier, an integer, a StatusAI and three callbacks, and emits LeadQualificationCard
 * with them each time Compose invokes this lambda.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.brabeza.cockpit.crm.legadojava.model.leads.StatusAI

// Re-runs LeadQualificationCard with the captured arguments.
private class LeadQualificationCardContent(
    private val modifier: Modifier,
    private val value: Int,
    private val status: StatusAI,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val onThird: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The three callbacks are forwarded strictly in the order onFirst, onSecond, onThird, so
        // reordering either the fields or the arguments changes which callback reaches each
        // parameter.
        LeadQualificationCard(
            modifier,
            value,
            status,
            onFirst,
            onSecond,
            onThird,
        )
    }
}
