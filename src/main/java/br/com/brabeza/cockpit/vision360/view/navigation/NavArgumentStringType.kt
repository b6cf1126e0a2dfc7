/*
 * Makes a navigation argument String; no default or nullability is set here.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NavArgumentStringType : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
