/*
 * Keeps an integer and a callback and emits QualificationReadySection with them each time Compose
 * invokes this lambda.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

// Re-runs QualificationReadySection with the captured arguments.
private class QualificationReadySectionContent(
    private val value: Int,
    private val action: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The value is passed first and the action second.
        QualificationReadySection(value, action)
    }
}
