/*
 * Draws the no-quota screen as the body of a navigation destination. It needs the activity's
 * action type and gives the screen a back callback built from that same activity.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import br.com.brabeza.cockpit.vision360.view.ui.NoQuotaScreen
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity

internal class NoQuotaDestination(
    private val activity: Vision360Activity,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        token: Int,
    ) {
        // When actionType is null the destination returns early and the screen is never composed.
        val type = activity.actionType ?: return
        NoQuotaScreen(
            type,
            NoQuotaNavigateBack(activity),
            composer,
            0,
        )
    }
}
