/*
 * A composable lambda with no captured fields, so every invocation emits MiddleSectionTop the same
 * way.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

// Re-runs MiddleSectionTop.
private class MiddleSectionTopContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MiddleSectionTop()
    }
}
