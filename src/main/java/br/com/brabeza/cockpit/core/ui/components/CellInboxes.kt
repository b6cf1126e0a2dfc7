/*
 * Shows the inbox model's list as a horizontally scrolling strip that highlights the item whose
 * code matches the current inbox and passes taps back to the caller. Nothing is drawn when the
 * model or its list is null. When the current inbox changes, the strip scrolls to bring it into
 * view.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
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
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens

/** CellInboxes under the argument names that other callers use. */
@Composable
fun CellInboxes(inboxes: InboxesModel?, inboxSelected: InboxModel?, onClickInbox: (InboxModel) -> Unit) =
    CellInboxes(inboxList = inboxes, currentInbox = inboxSelected, onClickInbox = onClickInbox)

@Composable
fun CellInboxes(
    inboxList: InboxesModel?,
    currentInbox : InboxModel?,
    onClickInbox:(InboxModel)-> Unit,
    color: Color = LocalWMColors.current.dsColorsNeutralHighLight
) {
    // Remembered across recompositions so the scroll position survives and the effect below can
    // move it.
    val lazyRowState = rememberLazyListState()

    val inboxes = inboxList?.inboxes

    inboxes?.let{
        LazyRow(
            modifier = Modifier
                .background(color = color, shape = RectangleShape)
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = LocalWMDimens.current.dsSpacingMicro,
                vertical = LocalWMDimens.current.dsSpacingNano
            ),
            state = lazyRowState
        ) {
            itemsIndexed(it) { _, inbox->
                val selected = currentInbox?.code == inbox.code
                ItemInbox(
                    inboxModel = inbox,
                    onClickInbox = { onClickInbox(inbox) },
                    isSelected = selected
                )
            }
        }

        // Keep the previous item visible to the left of the selected one
        LaunchedEffect(currentInbox) {
            // indexOf matches by equals rather than by code and gives -1 when there is no match;
            // with -1 or 0 nothing scrolls, while index 3 scrolls to item 2.
            val index = it.indexOf(currentInbox)
            if (index > 0) {
                lazyRowState.animateScrollToItem(index = index - 1)
            }
        }
    }

}
