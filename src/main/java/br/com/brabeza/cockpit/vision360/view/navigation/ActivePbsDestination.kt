/*
 * Draws the active PBS screen as the body of a navigation destination. It reads the activity's
 * action type and copies the vehicle type and brand onto the tracking view model taken from the
 * composition. It then hands ActivePBSScreen two callbacks: one that finishes the activity and one
 * that moves on to the next destination.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import br.com.brabeza.cockpit.vision360.view.ui.activepbs.ActivePBSScreen
import br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel

internal class ActivePbsDestination(
    private val activity: Vision360Activity,
    private val controller: Vision360NavController,
    private val nextDestination: String?,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        token: Int,
    ) {
        // With no action type the destination draws nothing, and no tracking fields are set.
        val type = activity.actionType ?: return
        // The tracking local may hold null; each assignment below is then skipped.
        val tracking = composer.consume(LocalTrackingComposition) as TrackingViewModel?

        activity.vehicleType
            ?.let { code ->
                tracking?.vehicleType =
                    if (code == VehicleType.MOTORCYCLE.type) {
                        AdobeTrackingUtils.AdobeVehicleType.MOTORCYCLE
                    } else {
                        AdobeTrackingUtils.AdobeVehicleType.CAR
                    }
            }
        // A null brand leaves the tracked brand unchanged.
        activity.vehicleBrand?.let { brand -> tracking?.vehicleBrand = brand }

        ActivePBSScreen(
            type,
            ActivePbsFinishAction(activity),
            ActivePbsNavigateAction(controller, nextDestination),
            composer,
            0,
        )
    }
}
