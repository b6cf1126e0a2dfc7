/*
 * Draws the tutorial list as the body of a navigation destination. Each composition builds a back
 * callback and a capture-type callback, and the capture-type callback is bound to the current back
 * stack entry.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import br.com.brabeza.cockpit.vision360.view.ui.tutorial.TutorialListRoute

internal class TutorialListDestination(
    private val controller: Vision360NavController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        token: Int,
    ) {
        TutorialListRoute(
            TutorialNavigateBackReference(controller),
            TutorialCaptureTypeAction(controller, entry),
            composer,
            0,
        )
    }
}
