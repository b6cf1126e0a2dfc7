/*
 * Draws a horizontally scrolling row of selectable inbox chips on a given background color,
 * marking the chip whose code matches the current inbox and passing taps to the callback. The row
 * and a launched effect share one list state. The effect runs again whenever the current inbox
 * changes and scrolls the row toward the selected chip. When the model or its inbox list is null,
 * nothing is drawn.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.ui.models.InboxesModel
import br.com.brabeza.design.core.ui.theme.LocalWMDimens

/** CellInboxChip under the argument names that other callers use. */
@Composable
fun CellInboxChip(list: InboxesModel?, selected: InboxModel?, backgroundUnselected: Color, clickInbox: (inbox: InboxModel) -> Unit) =
    CellInboxChip(inboxesModel = list, currentInbox = selected, onClickInbox = clickInbox, color = backgroundUnselected)

@Composable
fun CellInboxChip(
    inboxesModel: InboxesModel?,
    currentInbox: InboxModel?,
    onClickInbox: (inbox: InboxModel) -> Unit,
    color: Color
) {
    // The state is remembered so the scroll position survives recomposition and can be driven by
    // the effect below.
    val state = rememberLazyListState()
    inboxesModel?.inboxes?.also { list ->
        LazyRow(
            modifier = Modifier.background(color = color, shape = RectangleShape)
                .fillMaxWidth(1F),
            state = state,
            contentPadding = PaddingValues(
                start = LocalWMDimens.current.dsSpacingMicro,
                end = LocalWMDimens.current.dsSpacingMicro,
                bottom = LocalWMDimens.current.dsSpacingNano
            ),
        ) {
            itemsIndexed(items = list) { index, chip ->
                val isSelectedItem = currentInbox?.let { chip.code == it.code } ?: false

                // Chips with a null name draw no chip. With totals shown, a name "A" with total 5
                // becomes "A ( 5)", because padStart(2) left-pads the number to two characters.
                chip.name?.also { id ->
                    val label: String = if (chip.showTotalNumber) {
                        "$id (" + chip.total.toString().padStart(2) + ")"
                    } else {
                        chip.name.toString()
                    }
                    DSSelectionChip(
                        text = label,
                        selected = isSelectedItem,
                        onClick = { onClickInbox(chip) },
                        testTag = "chipDayPayment$index"
                    )
                }
                // The spacer is added even for unnamed chips, so their gaps still appear.
                Spacer(Modifier.width(LocalWMDimens.current.dsSpacingQuark))
            }
        }
        // Scrolls so that the chip before the selected one is the first visible item
        LaunchedEffect(key1 = currentInbox, block = {
            val page = inboxesModel.inboxes.indexOf(currentInbox)
            if (page > 0) {
                // indexOf compares by equality, not by code. A result of -1 (not found) or 0 skips
                // scrolling, and index 3 scrolls to item 2.
                state.animateScrollToItem(page - 1)
            }
        })
    }
}
