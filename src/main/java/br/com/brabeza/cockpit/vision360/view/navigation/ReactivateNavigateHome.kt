/*
 * Navigates to the activate route with options built by NavigateHome. It does so only when
 * lifecycleIsResumed is true for the stored back-stack entry, so calls made while that entry is
 * not resumed do nothing.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavBackStackEntry

class ReactivateNavigateHome(
    private val vision360NavController: Vision360NavController,
    private val backStackEntry: NavBackStackEntry,
) : () -> Unit {

    override fun invoke() {
        if (backStackEntry.lifecycleIsResumed()) {
            vision360NavController.navController.navigate(
                route = NavRoutes.Activate360.route,
                builder = NavigateHome(backStackEntry),
            )
        }
    }

}
