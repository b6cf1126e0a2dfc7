/*
 * Opens the tutorial list route. Because the calling entry stops being resumed once navigation
 * starts, a second call made during the transition is ignored.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry

class NavigateToTutorialList(
    private val controller: Vision360NavController,
    private val backStackEntry: NavBackStackEntry
    ) : () -> Unit {

    override fun invoke() {
        // Navigates only while the entry is resumed
        if (backStackEntry.lifecycle.currentState == Lifecycle.State.RESUMED) {
            controller.navController.navigate("tutorial_list")
        }
    }
}
