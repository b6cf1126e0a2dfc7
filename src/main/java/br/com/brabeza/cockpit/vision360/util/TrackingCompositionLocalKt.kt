/*
 * Provides a composition-wide TrackingViewModel to composables.
 */
@file:JvmName("TrackingCompositionLocalKt")

package br.com.brabeza.cockpit.vision360.util

import androidx.compose.runtime.staticCompositionLocalOf
import br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel

val LocalTrackingComposition = staticCompositionLocalOf<TrackingViewModel> {
    // Reading without a provider throws IllegalStateException.
    error("no viewmodel provided")
}
