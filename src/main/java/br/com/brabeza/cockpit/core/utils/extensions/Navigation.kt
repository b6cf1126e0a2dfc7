/*
 * Navigates only when the current destination defines the directions' action; otherwise, including
 * a null destination, the call does nothing instead of throwing.
 */
package br.com.brabeza.cockpit.core.utils.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.safeNavigate(directions: NavDirections) {
    val action = this.currentDestination?.getAction(directions.actionId)
    if (action != null) {
        navigate(directions)
    }
}
