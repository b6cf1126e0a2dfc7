/*
 * Keeps a title, a number and a callback and emits TitleRowDefault with them on each composable
 * invocation.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

// Re-runs TitleRowDefault with the captured arguments.
private class TitleRowDefaultContent(
    private val title: String,
    private val value: Int,
    private val action: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go in the order title, value, action.
        TitleRowDefault(title, value, action)
    }
}
