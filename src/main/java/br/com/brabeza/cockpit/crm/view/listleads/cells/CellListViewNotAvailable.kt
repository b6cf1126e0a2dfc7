/*
 * Shows a "list view unavailable" placeholder inside a parent Column. The caller's content is
 * drawn first at its natural height. A weighted column then fills the remaining height: a centered
 * heading sits at its top, and an image, title and description are centered in the space below the
 * heading. Because the function extends ColumnScope, it can only be called from inside a Column.
 */
package br.com.brabeza.cockpit.crm.view.listleads.cells

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun ColumnScope.CellListViewNotAvailable(
    content: @Composable () -> Unit
) {
    // Content is emitted as a sibling in the parent Column, not inside the placeholder, so it
    // always sits above the placeholder.
    content()
    // weight(1f) gives this column the parent's leftover height. If another weighted sibling is
    // present, that height is split between them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WMText(
            text = stringResource(id = R.string.list_view),
            style = WMTheme.typography.androidTitleMedium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(WMTheme.dimens.dsSpacingNano),
            color = WMTheme.colors.dsColorsNeutralLowDark,
            textAlign = TextAlign.Center
        )
        // Taking all height below the heading lets Arrangement.Center center this group in that
        // area rather than in the whole column.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription means accessibility services skip the image, leaving the
            // texts below to convey the message.
            Image(
                painter = painterResource(id = R.drawable.vector_list_not_available),
                contentDescription = null,
            )
            WMText(
                text = stringResource(id = R.string.list_view_unavailable_title),
                style = WMTheme.typography.androidTitleMedium,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(WMTheme.dimens.dsSpacingNano),
                color = WMTheme.colors.dsColorsNeutralLowDark,
                textAlign = TextAlign.Center
            )
            // Uses the title's colour, padding and centering with a smaller body style.
            WMText(
                text = stringResource(id = R.string.list_view_unavailable_description),
                style = WMTheme.typography.androidBodyRegularXSmall,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(WMTheme.dimens.dsSpacingNano),
                color = WMTheme.colors.dsColorsNeutralLowDark,
                textAlign = TextAlign.Center
            )
        }
    }
}
