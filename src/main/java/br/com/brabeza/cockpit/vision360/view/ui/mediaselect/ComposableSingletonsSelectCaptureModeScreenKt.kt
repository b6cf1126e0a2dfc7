/*
 * Holds two fixed composable lambdas: the first draws the capture mode screen for an exterior
 * capture with no vehicle and empty photo and gallery actions. The second draws the first while
 * the tracking composition local is set to null.
 */
package br.com.brabeza.cockpit.vision360.view.ui.mediaselect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambdaInstance

import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition

object `ComposableSingletons$SelectCaptureModeScreenKt` {
    @JvmField
    val lambda_1 = composableLambdaInstance(
        key = 1803532352,
        tracked = false,
        block = @Composable {
            // Both callbacks are empty, so tapping either action does nothing.
            SelectCaptureModeScreen(
                onTakePhoto = { },
                onSelectFromGallery = { },
                captureType = CaptureType.EXTERIOR,
                vehicle = null,
            )
        }
    )

    /**
     * Shows [lambda_1] without a tracking instance.
     */
    @JvmField
    val lambda_2 = composableLambdaInstance(
        key = 1513952128,
        tracked = false,
        block = @Composable {
            CompositionLocalProvider(
                LocalTrackingComposition provides null,
                content = lambda_1 as @Composable () -> Unit,
            )
        }
    )
}
