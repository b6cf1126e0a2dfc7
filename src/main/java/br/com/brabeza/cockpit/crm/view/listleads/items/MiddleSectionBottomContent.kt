/*
 * Captures a StatusAI, an integer and a callback, and emits MiddleSectionBottom with them whenever
 * Compose invokes this lambda.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.crm.legadojava.model.leads.StatusAI

// Re-runs MiddleSectionBottom with the captured arguments.
private class MiddleSectionBottomContent(
    private val status: StatusAI,
    private val value: Int,
    private val action: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The fields are fixed at construction, so every invocation renders with the same status,
        // value and callback.
        MiddleSectionBottom(status, value, action)
    }
}
