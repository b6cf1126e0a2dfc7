/*
 * Renders a modal lead summary dialog with a header row holding a title and a close icon, then a
 * centred arc progress bar labelled as the lead score, then a scrollable bulleted list of the
 * given strings. The caller supplies all content and owns visibility, because the dialog never
 * hides itself. Dismiss gestures and the close icon are reported through two separate callbacks.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * percentageValue is passed unchanged to ArcProgressBar. Items are shown in list order, one bullet
 * per entry.
 */
@Composable
fun LeadScoreDialog(
    items: List<String>,
    percentageValue: Int,
    onDismiss: () -> Unit = {},
    onCloseClick: () -> Unit
) {
    // Back presses and taps outside the dialog go to onDismiss, whose default does nothing, so
    // those gestures leave the dialog showing unless the caller hides it.
    Dialog(onDismissRequest = { onDismiss() }) {
        Surface(
            shape = RoundedCornerShape(LocalWMDimens.current.dsSpacingQuark),
            color = LocalWMColors.current.dsColorsNeutralHighLighter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(WMTheme.dimens.dsSpacingNano)
            ) {
                // SpaceBetween pushes the title to the start and the close icon to the end of the
                // full-width row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WMText(
                        text = stringResource(id = R.string.chat_summary),
                        type = WMTheme.typography.dsTypeMobileTitleMedium,
                        color = WMTheme.colors.dsColorsNeutralLowDark
                    )
                    // Only the icon's own bounds are clickable. They call onCloseClick, not
                    // onDismiss, so the caller may handle the two exits differently.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription =  "close icon",
                        modifier = Modifier
                            .clickable(
                                onClick = { onCloseClick() }
                            ),
                        tint = WMTheme.colors.dsColorsNeutralLowDark
                    )
                }
                Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacing4xSmall))
                // The column's CenterHorizontally alignment applies only to this child. The header
                // and list stay full width.
                ArcProgressBar(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.lead_score),
                    progress = percentageValue
                )
                Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacingNano))
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = WMTheme.dimens.dsSpacingNano,
                            end = WMTheme.dimens.dsSpacingNano,
                            bottom = WMTheme.dimens.dsSpacingNano
                        )
                ) {
                    // Every entry is prefixed with a space and a bullet character. An empty list
                    // leaves nothing below the arc except the spacer and padding.
                    itemsIndexed(items) { index, item ->
                        WMText(
                            text = " \u2022 $item",
                            type = LocalWMTypography.current.dsTypeMobileBodyRegularSmall
                        )
                        // The gap goes only between entries. With three items, lastIndex is 2, so
                        // spacers follow indices 0 and 1 but not the last row.
                        if (items.lastIndex != index) {
                            Spacer(modifier = Modifier.height(LocalWMDimens.current.dsSpacingMicro))
                        }
                    }
                }

            }
        }
    }
}
