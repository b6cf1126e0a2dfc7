/*
 * Stores a Modifier and replays ChattingWithAiAnimation with it each time Compose invokes this
 * lambda.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-runs ChattingWithAiAnimation with the captured modifier.
private class ChattingWithAiAnimationContent(private val modifier: Modifier) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The same Modifier instance is reused on every invocation.
        ChattingWithAiAnimation(modifier)
    }
}
