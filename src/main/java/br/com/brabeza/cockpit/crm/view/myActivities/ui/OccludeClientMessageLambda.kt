/*
 * Each time it gets layout coordinates, it passes the label "clientMessage", the captured view and
 * those coordinates to UXCamKt.occludeSensitiveComposable.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import com.uxcam.UXCamKt

internal class OccludeClientMessageLambda(
    private val view: View,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(it: LayoutCoordinates) {
        UXCamKt.occludeSensitiveComposable(
            "clientMessage",
            view,
            it
        )
    }
}
