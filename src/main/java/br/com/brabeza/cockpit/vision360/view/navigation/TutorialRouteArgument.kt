/*
 * Argument builder for the tutorial route that declares the argument's navigation type as a
 * string.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object TutorialRouteArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
