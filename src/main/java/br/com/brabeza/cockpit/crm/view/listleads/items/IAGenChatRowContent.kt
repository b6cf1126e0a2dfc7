/*
 * Holds a callback, two flags and a text, and replays IAGenChatRow with them on each composable
 * invocation.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

// Re-runs IAGenChatRow with the captured arguments.
private class IAGenChatRowContent(
    private val action: () -> Unit,
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
    private val text: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The two Boolean fields are passed by position, so swapping them would silently swap
        // their meaning.
        IAGenChatRow(action, flagOne, flagTwo, text)
    }
}
