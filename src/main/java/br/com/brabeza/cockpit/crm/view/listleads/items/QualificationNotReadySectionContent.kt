/*
 * A composable lambda with no captured fields, so every invocation renders
 * QualificationNotReadySection the same way.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

// Re-runs QualificationNotReadySection.
private class QualificationNotReadySectionContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        QualificationNotReadySection()
    }
}
