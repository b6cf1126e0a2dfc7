/*
 * Argument builder for the video tutorial route that sets the argument's navigation type to
 * string, matching the captureType value read from arguments.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object VideoTutorialRouteArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
