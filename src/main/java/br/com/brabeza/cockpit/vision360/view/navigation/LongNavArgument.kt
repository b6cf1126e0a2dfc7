/*
 * Navigation argument builder that sets an argument's type to long integer.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val LongNavArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.LongType
}
