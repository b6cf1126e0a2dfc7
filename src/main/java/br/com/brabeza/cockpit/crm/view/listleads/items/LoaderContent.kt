/*
 * A composable lambda without captured fields that emits Loader() each time it is invoked.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

// Re-runs the Loader() composable.
private class LoaderContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Loader()
    }
}
