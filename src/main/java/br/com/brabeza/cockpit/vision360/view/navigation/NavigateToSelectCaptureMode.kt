/*
 * Pops back to the given route when one is set, keeping that route on the stack; a null route adds
 * no pop.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavOptionsBuilder

internal class NavigateToSelectCaptureMode(private val popUpToRoute: String?) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        popUpToRoute?.let { options.popUpTo(it) }
    }
}
