/*
 * Shows one lead as a card that can be dragged sideways over a hidden action menu. A horizontal
 * drag settles at one of three positions: pulled left to reveal actions, at rest, or pushed right.
 * The drag gesture sits on the outer Box. The same drag state is passed to CRMLeadItemGrid, so the
 * card and the gesture share one position.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import br.com.brabeza.cockpit.crm.domain.LeadRecord

@OptIn(
    ExperimentalLayoutApi::class,
    ExperimentalFoundationApi::class
)
@Composable
fun CRMLeadItemCompactCard(
    leadRecord: LeadRecord,
    modifier: Modifier,
    selected: Boolean,
    onClickCard: (LeadRecord) -> Unit,
    onClickSchedule: (LeadRecord) -> Unit,
    onClickCall: (LeadRecord) -> Unit,
    onClickUnsoldCar: (LeadRecord) -> Unit,
    onClickSoldCar: (LeadRecord) -> Unit
) {
    val density = LocalDensity.current

    // Anchors are in pixels, so the dp widths are converted with the current screen density.
    val actionWidthPx =
        with(
            density
        ) {
            95.dp.toPx()
        }
    val dismissWidthPx =
        with(
            density
        ) {
            80.dp.toPx()
        }

    val decayAnimationSpec = rememberSplineBasedDecay<Float>()

    // remember has no keys, so the state is built once and keeps the first pixel widths even if
    // density later changes.
    val anchoredDraggableState =
        remember {
            // Passing 30% of the gap decides the target, e.g. 28.5dp of a 95dp drag left settles
            // at -1. A fling faster than (95+80)/4 = 43.75dp per second, in pixels, also moves the
            // card.
            AnchoredDraggableState(
                initialValue = 0,
                anchors =
                DraggableAnchors {
                    -1 at -actionWidthPx
                    0 at 0f
                    1 at dismissWidthPx
                },
                positionalThreshold = { distance -> distance * 0.3f },
                velocityThreshold = { (actionWidthPx + dismissWidthPx) / 4 },
                snapAnimationSpec = SpringSpec(dampingRatio = 0.75f),
                decayAnimationSpec = decayAnimationSpec
            )
        }

    // IntrinsicSize.Max gives the menu and card one shared height, the taller of the two.
    Box(
        modifier =
        Modifier
            .height(IntrinsicSize.Max)
            .anchoredDraggable(anchoredDraggableState, Orientation.Horizontal),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws children in order, so this menu is drawn first and sits beneath the card.
        LeadItemHiddenMenu(
            onClickCall,
            onClickSchedule,
            leadRecord,
            onClickUnsoldCar,
            onClickSoldCar,
            true
        )

        CRMLeadItemGrid(
            leadRecord,
            modifier,
            selected,
            onClickCard,
            onClickSchedule,
            onClickCall,
            anchoredDraggableState
        )
    }
}
