/*
 * Stores a title, a number and a callback so the same TitleRowSuccess call is replayed each time
 * Compose runs this lambda.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

// Re-runs TitleRowSuccess with the captured arguments.
private class TitleRowSuccessContent(
    private val title: String,
    private val value: Int,
    private val action: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go in the order title, value, action.
        TitleRowSuccess(title, value, action)
    }
}
