/*
 * Turns the anchored drag state's current offset into a horizontal pixel offset, with no vertical
 * offset, for use as an offset lambda.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class AnchoredOffset(
    private val state: AnchoredDraggableState<IconDraggableAnchors>
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // The offset is read on each call, so the result follows the drag; for example, 12.6
        // rounds to 13.
        return IntOffset(
            x = state.offset.roundToInt(),
            y = 0
        )
    }
}
