/*
 * Stores a text and emits ChattingWithAiNoAnimation with it each time Compose invokes this lambda.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

// Re-runs ChattingWithAiNoAnimation with the captured text.
private class ChattingWithAiNoAnimationContent(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ChattingWithAiNoAnimation(text)
    }
}
