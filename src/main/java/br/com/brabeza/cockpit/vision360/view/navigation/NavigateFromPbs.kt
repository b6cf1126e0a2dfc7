/*
 * Builds navigation options that pop the back stack up to and including the "active_pbs/" route.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateFromPbs : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) =
        options.popUpTo("active_pbs/", NavigateFromPbsPopUp)
}
