/*
 * Renders one tappable row of a close-up list in Jetpack Compose, showing the item name, an italic
 * completion label only when captured is true, a trailing arrow icon and a one-dp divider
 * underneath. The two previews show the row without and with that label.
 */
package br.com.brabeza.cockpit.vision360.view.ui.closeuplist.holders.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.vision360.view.ui.theme.COMPLETED_STATUS_COLOR
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_400
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_50
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_600
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Tapping anywhere in the row calls onClick. Callers that omit captured get false, so no
 * completion label is shown.
 */
@Composable
fun CloseUpTypeItem(
    itemName: String,
    captured: Boolean = false,
    onClick: () -> Unit
) {
    // The clickable modifier is on the outer Column, so the padded row and the divider below it
    // form one tap target.
    Column(
        modifier = Modifier.clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(Dimens.MARGIN_LARGE),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the text column all the width the icon leaves free. A long name
            // then wraps instead of pushing the arrow off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = itemName,
                    color = WM_COLOR_GRAY_600,
                    fontSize = Dimens.FONT_SIZE_LARGE
                )
                // The second text line is composed only when captured is true; otherwise the row
                // shows the name alone.
                if (captured) {
                    Text(
                        text = stringResource(id = R.string.capture_completed),
                        modifier = Modifier
                            .padding(top = Dimens.MARGIN_XS_MALL),
                        color = COMPLETED_STATUS_COLOR,
                        fontSize = Dimens.FONT_SIZE_SMALL,
                        fontStyle = FontStyle.Italic
                    )
                }
            }
            // The arrow gets horizontal padding on both sides, and its contentDescription is a
            // fixed literal rather than a string resource.
            Icon(
                painter = painterResource(id = R.drawable.ic_keyboard_arrow_right),
                contentDescription = "goToCloseUpItem",
                modifier = Modifier.padding(
                    start = Dimens.MARGIN_INTERMEDIATE_SMALL,
                    end = Dimens.MARGIN_INTERMEDIATE_SMALL
                ),
                tint = WM_COLOR_GRAY_400
            )
        }
        // The Divider sits outside the padded Row, so it spans the full width of the item without
        // the row's margins.
        Divider(
            color = WM_COLOR_GRAY_50,
            thickness = 1.dp
        )
    }
}

@Preview
@Composable
fun CloseUpTypeItemPreview() {
    // onClick is passed as a trailing lambda, and captured keeps its default of false.
    CloseUpTypeItem(itemName = "HotSpot Name") {}
}

@Preview
@Composable
fun CloseUpTypeItemCapturedPreview() {
    // captured is passed positionally as true, so this preview shows the completion label.
    CloseUpTypeItem("HotSpot Name", true) {}
}
