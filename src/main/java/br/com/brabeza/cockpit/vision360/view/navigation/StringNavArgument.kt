/*
 * Navigation argument builder that sets an argument's type to string.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val StringNavArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
