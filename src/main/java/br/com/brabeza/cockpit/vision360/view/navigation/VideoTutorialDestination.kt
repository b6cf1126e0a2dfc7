/*
 * Draws the video tutorial as the body of a navigation destination. It finds the back stack entry
 * of the parent graph, gets a Hilt Vision360ViewModel scoped to that entry, and reads the
 * captureType route argument. It then renders VideoTutorialRoute with a back callback and an
 * assets callback that uses the shared view model.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.view.ui.tutorial.VideoTutorialRoute
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

internal class VideoTutorialDestination(
    private val controller: Vision360NavController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        token: Int,
    ) {
        // Remembered per entry so the view model owner stays the same across recompositions
        composer.startReplaceableGroup(1157296644)
        // The lookup is recomputed only when the entry changes or nothing is stored yet, which
        // Composer.Empty marks on first composition.
        val changed = composer.changed(entry)
        var remembered = composer.rememberedValue()
        if (changed || remembered === Composer.Empty) {
            // The !! throws if the destination has no parent graph, and getBackStackEntry throws
            // if that parent is not on the back stack.
            remembered = controller.navController.getBackStackEntry(entry.destination.parent!!.id)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        val sharedEntry = remembered as NavBackStackEntry
        // Scoping to the parent entry lets every destination in that graph get the same view model
        // instance.
        val model: Vision360ViewModel = hiltViewModel(sharedEntry, composer)
        // If the argument is missing or findByName gives null, the destination draws nothing.
        val captureType =
            entry.arguments?.getString("captureType")?.let { CaptureType.findByName(it) }
                ?: return

        VideoTutorialRoute(
            captureType,
            VideoTutorialNavigateBackReference(controller),
            VideoTutorialAssetsAction(controller, model, captureType, entry),
            composer,
            0,
        )
    }
}
