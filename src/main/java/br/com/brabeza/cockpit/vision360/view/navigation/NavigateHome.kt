/*
 * Builds navigation options that pop the back stack up to and including the source entry's
 * destination route, and adds no pop when that destination has no route.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder

internal class NavigateHome(private val from: NavBackStackEntry) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        val route = from.destination.route ?: return
        options.popUpTo(route, NavigateHomePopUp)
    }
}
