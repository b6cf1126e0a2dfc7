/*
 * Fixed route strings for the 360 screens, kept as sealed singletons so each route has exactly one
 * instance. Also holds a lifecycle check for back stack entries.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry

sealed class NavRoutes(val route: String) {

    object Activate360 : NavRoutes("go_to_activate_screen_360")

    object Reactivate360 : NavRoutes("go_to_reactivate_screen_360")

    object Deactivate360 : NavRoutes("go_to_deactivate_screen_360")

    object NoQuota : NavRoutes("no_quota")
}

/**
 * True only in RESUMED; an entry that is STARTED or CREATED gives false.
 */
internal fun NavBackStackEntry.lifecycleIsResumed(): Boolean =
    lifecycle.currentState == Lifecycle.State.RESUMED
