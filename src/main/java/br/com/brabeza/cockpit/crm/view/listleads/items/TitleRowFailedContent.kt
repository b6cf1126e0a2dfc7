/*
 * Packages a TitleRowFailed call and its callback as a composable lambda that Compose can invoke
 * later.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

// Re-runs TitleRowFailed with the captured arguments.
private class TitleRowFailedContent(private val action: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TitleRowFailed(action)
    }
}
