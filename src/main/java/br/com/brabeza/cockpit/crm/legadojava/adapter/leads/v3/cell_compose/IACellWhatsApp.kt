/*
 * Renders one timeline cell for an AI message shown in a WhatsApp-style lead history.
 * IACellWhatsApp lays out a left rail (the IAIndicator icon, with a connector line under it) and a
 * timestamp, then hands the message to CardMessage. CardMessage draws the speech bubble with a
 * gradient header above the message text. The lastCell flag is the only state that changes the
 * layout: it decides whether the connector line is drawn.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.cell_compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMFontSize
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.compose.extensions.nano
import br.com.brabeza.design.core.ui.theme.compose.extensions.quark
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun CardMessage(message: String) {
    // Width comes from the configuration in dp, so the bubble's minimum width scales with the
    // screen: on a 360dp screen the bubble is at least 360 × 0.68 = 244.8dp wide.
    val config = LocalConfiguration.current
    val screenWidth = config.screenWidthDp.dp
    val dimens = WMTheme.dimens

    // Padding comes before background in the chain, so the colored area and the tail are drawn
    // inside the padding. The 10dp top gap stays transparent.
    val container = Modifier
        .padding(
            start = dimens.dsSpacingQuark,
            top = 10.dp,
            end = dimens.dsSpacingNano,
            bottom = dimens.dsSpacingNano
        )
        .widthIn(min = (screenWidth.value * 0.68f).dp)
        .background(
            Color(0xFFE8EBFE),
            RoundedCornerShape(
                topStart = 2.dp,
                topEnd = 14.dp,
                bottomEnd = 2.dp,
                bottomStart = 2.dp,
            )
        )
        .drawBehind {
            // Small tail drawn at the top-right corner of the bubble
            val bubbleWidth = 3.dp.toPx()
            val bubbleHeight = 20.dp.toPx()
            // The path starts at the origin, the bubble's top-left corner. It runs to the
            // top-right corner, then to a point 3dp left of the right edge and 20dp down, then
            // closes. Filled with the bubble color, this thin triangle repaints the top-right area
            // that the 14dp rounded corner cut away, giving the bubble a pointed tail.
            val trianglePath = Path().apply {
                lineTo(size.width, 0f)
                lineTo(size.width - bubbleWidth / 1f, bubbleHeight)
                close()
            }
            // Because drawBehind follows background in the chain, the triangle paints over the
            // background in the same color. No seam is visible.
            drawPath(trianglePath, color = Color(0xFFE8EBFE))
        }

    Box(
        modifier = container,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(dimens.dsSpacingQuark),
            horizontalAlignment = Alignment.Start,
        ) {
            // With no start or end offsets, linearGradient runs from the text's top-left to its
            // bottom-right, blending the two colors across the header.
            Text(
                stringResource(R.string.text_ia_message),
                style = TextStyle(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF5858BF),
                            Color(0xFFE22446)
                        )
                    ),
                    fontSize = LocalWMFontSize.current.dsFontSizeSmall,
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier.padding(
                    start = dimens.dsSpacingNano,
                    top = dimens.dsSpacingNano,
                    end = dimens.dsSpacingQuark
                )
            )
            // The message body uses a smaller font than the header. Its bottom padding keeps the
            // text off the bubble's bottom edge.
            WMText(
                text = message,
                style = TextStyle(fontSize = LocalWMFontSize.current.dsFontSizeXSmall),
                modifier = Modifier.padding(
                    start = dimens.dsSpacingNano,
                    end = dimens.dsSpacingQuark,
                    bottom = dimens.dsSpacingNano
                )
            )
        }
    }

}

@Composable
fun IACellWhatsApp(
    message: String,
    interactionTime: String,
    lastCell: Boolean = false
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child, usually the card. The
    // VerticalDivider fills the available height, so the connector reaches the bottom of the card.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(
                start = 17.dp,
                bottom = 0.dp,
                top = 0.dp,
                end = WMTheme.dimens.dsSpacingQuark
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.nano),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                IAIndicator()
                // Leaving out the divider on the last cell ends the timeline rail at the final
                // icon instead of trailing into empty space.
                if (!lastCell) {
                    VerticalDivider(
                        modifier = Modifier.padding(
                            start = 2.dp,
                            top = WMTheme.dimens.dsSpacingQuark,
                        ),
                        thickness = 2.dp,
                        color = Color(0xFFECEDF2)
                    )
                }
            }
            // The timestamp sits beside the icon column, nudged down slightly so it lines up with
            // the icon.
            WMText(
                text = interactionTime,
                style = WMTheme.typography.androidBodyRegularXSmall.copy(
                    fontSize = 11.sp,
                ),
                modifier = Modifier
                    .padding(
                        top = WMTheme.dimens.dsSpacingNano
                    ),
                color = Color(0xFF8B8C99),
            )
        }
        // The bubble comes last in the row and is held to at least 68% of the screen width by its
        // own modifier.
        CardMessage(message)
    }
}

@Composable
fun IAIndicator() {
    // The end padding separates the icon from the timestamp. A null contentDescription marks the
    // 27dp icon as decorative, so accessibility services skip it.
    Box(
        modifier = Modifier
            .padding(
                end = LocalWMDimens.current.quark
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painterResource(R.drawable.ia_chat_icon_whats),
            contentDescription = null,
            modifier = Modifier.size(27.dp)
        )
    }
}

@Preview
@Composable
fun PreviewIACellWhatsApp() {
    // lastCell keeps its default of false, so the preview also shows the connector line.
    WMTheme {
        IACellWhatsApp(
            message = "Mensagem",
            interactionTime = "10:00"
        )
    }
}
