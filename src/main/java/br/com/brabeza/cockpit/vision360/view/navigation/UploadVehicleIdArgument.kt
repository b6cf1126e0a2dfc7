/*
 * Argument builder block that sets the upload vehicle-id navigation argument's type to
 * NavType.StringType.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object UploadVehicleIdArgument: (NavArgumentBuilder) -> Unit{
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }
}
