/*
 * Draws a centred, vertically scrollable empty-state column whose content comes entirely from a
 * StockEmptyStateType. That type can supply an icon, a title, body text and an action button, and
 * each element is drawn only when its field is non-null. Every element except the button is
 * followed by a spacer, so a missing field leaves no gap. The caller may pass a click callback for
 * the button.
 */
package br.com.brabeza.cockpit.stock.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme


/**
 * The callback defaults to null. Whether the button appears depends only on type.buttonText, so a
 * type with button text and no callback still shows a button that does nothing.
 */
@Composable
internal fun StockListEmptyState(
    type: StockEmptyStateType,
    function: (() -> Unit)? = null
) {
    // Because of verticalScroll, content taller than the available space, such as on a small
    // screen or with large fonts, can still be reached.
    Column(
        modifier = Modifier
            .padding(WMTheme.dimens.dsSpacing4xSmall)
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState(), enabled = true),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has a null contentDescription, so accessibility services treat it as
        // decorative.
        type.bodyIcon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .size(WMTheme.dimens.dsSpacingMedium)
                    .fillMaxWidth(1f)
            )
            Spacer(modifier = Modifier.size(WMTheme.dimens.dsSpacing4xSmall))
        }
        type.titleText?.let {
            WMText(
                text = stringResource(it),
                style = WMTheme.typography.androidTitleMedium
            )
            Spacer(modifier = Modifier.size(WMTheme.dimens.dsSpacingNano))
        }
        type.bodyText?.let {
            WMText(
                text = stringResource(it),
                style = WMTheme.typography.androidBodyRegularMedium
            )
            Spacer(modifier = Modifier.size(WMTheme.dimens.dsSpacing4xSmall))
        }
        // The button is drawn only when buttonText is set, and type.buttonIcon is passed through
        // as its buttonType. If function is null, an empty lambda is used, so onClick always gets
        // a non-null handler.
        type.buttonText?.let {
            WMButtonCompose(
                placeholderText = stringResource(it),
                buttonType = type.buttonIcon,
                onClick = function ?: {},
            )
        }
    }
}
