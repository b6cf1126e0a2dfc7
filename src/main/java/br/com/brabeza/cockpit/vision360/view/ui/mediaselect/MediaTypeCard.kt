/*
 * Renders a full-width, clickable white card with an optional red-tinted icon stacked above a
 * centered text label, plus a preview of the label-only form. The caller supplies the resource ids
 * and the click handler; the card keeps no state of its own.
 */
package br.com.brabeza.cockpit.vision360.view.ui.mediaselect

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.vision360.R
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_50
import br.com.brabeza.design.core.ui.theme.WM_COLOR_RED_600
import br.com.brabeza.design.core.ui.theme.WM_COLOR_WHITE

/**
 * The opt-in is needed because the Surface overload that takes onClick is marked experimental in
 * Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MediaTypeCard(
    @StringRes text: Int,
    @DrawableRes icon: Int? = null,
    iconDescription: String? = null,
    onClick: () -> Unit = {},
) {
    // Passing onClick to Surface makes the whole card the touch target; with the default empty
    // lambda the card still responds to taps but does nothing.
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth(), color = WM_COLOR_WHITE) {
        Row(
            modifier = Modifier.padding(Dimens.MARGIN_NORMAL),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // A null icon skips both the icon and its spacer, so the label sits alone with no
                // leading gap.
                icon?.let {
                    Icon(
                        painter = painterResource(it),
                        contentDescription = iconDescription,
                        tint = WM_COLOR_RED_600
                    )
                    Spacer(modifier = Modifier.size(Dimens.MARGIN_INTERMEDIATE_SMALL))
                }

                Text(stringResource(text), fontSize = Dimens.FONT_SIZE_NORMAL)
            }
        }
    }
}

@Preview
@Composable
internal fun MediaTypeCardPreview() {
    // The fixed 300dp width on a gray background shows how the fillMaxWidth card fills a bounded
    // container.
    Surface(modifier = Modifier.width(300.dp), color = WM_COLOR_GRAY_50) {
        // Only the text is given, so this preview shows the layout without an icon.
        MediaTypeCard(text = R.string.label_video)
    }
}
