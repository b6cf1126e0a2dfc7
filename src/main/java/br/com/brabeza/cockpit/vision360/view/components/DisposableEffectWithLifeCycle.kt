/*
 * Runs a callback when the composition's lifecycle owner reaches ON_CREATE. One observer is
 * registered per owner and removed when the effect leaves or the owner changes.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Calls onCreateEvent when the composition's lifecycle owner reaches ON_CREATE (ActivateScreen360 refreshes there). */
@Composable
fun DisposableEffectWithLifeCycle(onCreateEvent: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer reads the latest lambda, so a new onCreateEvent takes effect without
    // registering again.
    val currentOnCreate = rememberUpdatedState(onCreateEvent)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) currentOnCreate.value()
        }
        // If the owner is already past CREATED, the lifecycle replays ON_CREATE to the new
        // observer at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
