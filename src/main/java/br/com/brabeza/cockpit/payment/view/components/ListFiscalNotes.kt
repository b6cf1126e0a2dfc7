/*
 * Shows a payment's fiscal notes as a horizontally scrolling row of shortcut chips inside a card
 * with a header label. ListFiscalNotes decides whether anything is drawn, then passes each
 * FiscalNote's link, code and list position to FiscalNoteShortCut. The chip shows the code in a
 * formatted label and, when tapped, hands the link to onClickFiscalNote, so the caller decides
 * what opening a note means.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import br.com.dornetec.core.models.FiscalNote
import br.com.brabeza.design.components.shortcut.ShortcutState
import br.com.brabeza.design.components.shortcut.ShortcutStateType
import br.com.brabeza.design.components.shortcut.WMShortcut
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R
import androidx.compose.ui.res.stringResource

@Composable
fun FiscalNoteShortCut(
    link: String,
    text: String,
    onClickFiscalNote: (link: String) -> Unit,
    index: Int,
) {
    // Remembered so the state survives recomposition; nothing here assigns it, so every chip
    // renders in the DEFAULT state.
    val wmShortcutState: MutableState<ShortcutState> = remember {
        mutableStateOf(
            ShortcutState(
                type = ShortcutStateType.DEFAULT
            )
        )
    }
    // The label is the resource string formatted with the note code, while the click passes the
    // link instead. The click lambda is rebuilt only when the callback or the link changes. The
    // test tag carries the position, so the third chip is tagged btnShortCut2.
    WMShortcut(
        text = stringResource(R.string.lr_payment_detail_nf, text),
        leftIcon = R.drawable.ds_ic_fiscal_note,
        modifier = Modifier
            .background(LocalWMColors.current.dsColorsBrandComplementaryLighter, RoundedCornerShape(LocalWMDimens.current.dsSpacingNano)),
        initialState = wmShortcutState.value,
        onClick = remember(onClickFiscalNote, link) { { onClickFiscalNote(link) } },
        testTag = "btnShortCut$index"
    )
}

@Composable
fun ListFiscalNotes(
    list: List<FiscalNote>?,
    onClickFiscalNote: (link: String) -> Unit,
) {
    // An empty list draws nothing. A null list also passes this check, because null compared with
    // 0 is false, and is then skipped by the let below.
    if (list?.size == 0) {
        return
    }
    // Only a non-null, non-empty list reaches the card.
    list?.let {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalWMDimens.current.dsSpacingNano)
                .padding(top = LocalWMDimens.current.dsSpacingNano),
            shape = RoundedCornerShape(LocalWMDimens.current.dsSpacingQuark),
            colors = CardDefaults.cardColors(
                containerColor = LocalWMColors.current.dsColorsNeutralHighLighter
            )
        ) {
            WMText(
                text = stringResource(R.string.label_fiscal_notes_paymentsDetail),
                style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                modifier = Modifier
                    .padding(horizontal = WMTheme.dimens.dsSpacing4xSmall)
                    .padding(top = WMTheme.dimens.dsSpacing4xSmall),
                color = WMTheme.colors.dsColorsNeutralLowMedium
            )

            // LazyRow composes only the chips in view, and the row scrolls sideways when the notes
            // overflow the width.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = WMTheme.dimens.dsSpacing4xSmall)
                    .padding(
                        vertical = WMTheme.dimens.dsSpacing4xSmall
                    )
                    .background(WMTheme.colors.dsColorsNeutralHighLighter, RectangleShape),
                horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingQuark),
            ) {
                // No item keys are given, so chips are identified by position. The index is the
                // list position used in each chip's test tag.
                itemsIndexed(list) { index, item ->
                    FiscalNoteShortCut(
                        item.link,
                        item.code,
                        onClickFiscalNote,
                        index
                    )
                }
            }
        }
    }
}
