package br.com.brabeza.cockpit.vision360.view.navigation

import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity

class Vision360NavController(val navController: NavHostController, context: Context) {

    /**
     * The cast throws ClassCastException if the context is anything other than a
     * Vision360Activity.
     */
    val activity = context as Vision360Activity

    /**
     * With no previous entry the back stack can't pop, so the activity is closed instead.
     */
    fun navigateBack() {
        if (navController.previousBackStackEntry != null) {
            navController.navigateUp()
        } else {
            activity.finish()
        }
    }

    fun navigateAssetsPreview(
        vinStock: String, captureType: String, index: Int = -1,
        from: NavBackStackEntry, popUpToRoute: String? = null, isRecoveryStatus: Boolean = false
    ) {
        // Skips navigation unless the source entry is resumed, so repeated taps or recompositions
        // don't push the same screen twice.
        if (from.lifecycleIsResumed()) {
            // Route arguments are separated by "?="
            val route = "$captureType?=$index?=$vinStock?=$isRecoveryStatus"
            navController.navigate("assets_preview/$route") {
                // Without a popUpToRoute, nothing is popped and the preview is pushed on top.
                popUpToRoute?.let { popUpTo(it) }
            }
        }
    }
}
