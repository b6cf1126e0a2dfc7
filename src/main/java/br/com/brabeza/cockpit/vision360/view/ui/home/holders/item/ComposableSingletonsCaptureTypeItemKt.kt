package br.com.brabeza.cockpit.vision360.view.ui.home.holders.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import br.com.brabeza.cockpit.vision360.domain.CaptureType

/**
 * Holds one shared instance of the item's sample content so it is not rebuilt on each composition.
 */
object `ComposableSingletons$CaptureTypeItemKt` {
    // The second parameter is left at its default value.
    @JvmField
    val lambda_1 = composableLambdaInstance(
        key = -837598767,
        tracked = false,
        block = @Composable {
            // Fixed sample state: a captured car close-up; the click handler ignores both
            // arguments, so tapping does nothing.
            CaptureTypeItem(
                captureType = CaptureType.CLOSEUP,
                captured = true,
                isMotorcycle = false,
                onSelectCaptureType = { _: CaptureType, _: Boolean -> },
            )
        }
    )
}
