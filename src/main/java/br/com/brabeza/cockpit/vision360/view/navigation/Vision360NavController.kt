/*
 * Wraps the graph's NavHostController with navigation calls for the Vision 360 screens that build
 * their routes, and exposes the activity-scoped view models those screens share. Three of the four
 * forward calls take the caller's back stack entry and navigate only when lifecycleIsResumed()
 * returns true for it, otherwise they do nothing. Back navigation finishes the activity once no
 * earlier entry remains.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity

class Vision360NavController(val navController: NavHostController, context: Context) {

    /**
     * The cast throws ClassCastException unless the context is a Vision360Activity, and both the
     * view models and finish() depend on it.
     */
    val activity = context as Vision360Activity

    /** The view models shared by every screen of the graph, kept by the activity (its Hilt factory builds them). */
    val viewModel: Vision360ViewModel by lazy { ViewModelProvider(activity)[Vision360ViewModel::class.java] }
    val trackingViewModel: TrackingViewModel by lazy { ViewModelProvider(activity)[TrackingViewModel::class.java] }

    /** Leaves the PBS screen for the given route, taking it off the back stack. */
    fun navigateFromPBS(route: String) {
        navController.navigate(route, NavigateFromPbs)
    }

    fun navigateVideoTutorial(captureType: String, from: NavBackStackEntry) {
        if (from.lifecycleIsResumed()) navController.navigate("tutorial_video/$captureType")
    }

    fun navigateToSelectCaptureMode(captureType: String, from: NavBackStackEntry) {
        if (from.lifecycleIsResumed()) navController.navigate("select_photo_or_video/$captureType")
    }

    fun navigateBack() {
        // With no earlier entry the current screen is the first one in the stack, so the activity
        // is closed instead.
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
        if (from.lifecycleIsResumed()) {
            // Route arguments are separated by "?="
            val route = "$captureType?=$index?=$vinStock?=$isRecoveryStatus"
            navController.navigate("assets_preview/$route") {
                // This pop is not inclusive, so the popUpToRoute destination stays under the
                // preview.
                popUpToRoute?.let { popUpTo(it) }
            }
        }
    }
}
