/*
 * Draws small rounded labels for lead items: a tag in colors the caller picks, a fixed tag for
 * free leads, and a conversation status chip with a leading dot. Each one is a Box with a
 * background and padding from the design system theme, holding a single line of WMText. They share
 * no state, and no call order is needed.
 */
package br.com.brabeza.cockpit.crm.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Caller supplies both colors, so the same shape can serve any category of lead tag.
 */
@Composable
fun LeadTag(
    text: String,
    textColor: Color,
    backgroundColor: Color
) {
    // Background is applied before padding, so the colored rounded area takes in the padding
    // around the text.
    Box(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(WMTheme.dimens.dsSpacing4xSmall)
            )
            .padding(
                horizontal = LocalWMDimens.current.dsSpacingQuark,
                vertical = LocalWMDimens.current.dsSpacingQuark
            ),
        contentAlignment = Alignment.Center
    ) {
        // Text is uppercased here, so callers can pass normal case. maxLines of 1 keeps the tag to
        // a single row.
        WMText(
            text = text.uppercase(),
            style = LocalWMTypography.current.androidCaptionBoldXxSmall,
            color = textColor,
            maxLines = 1
        )
    }
}

/**
 * Uses the same layout as LeadTag but with fixed theme colors and the localized free string.
 */
@Composable
fun FreeLeadTag() {
    Box(
        modifier = Modifier
            .background(
                color = WMTheme.colors.dsColorsFeedbackPositiveMedium,
                shape = RoundedCornerShape(WMTheme.dimens.dsSpacing4xSmall)
            )
            .padding(
                horizontal = WMTheme.dimens.dsSpacingQuark,
                vertical = WMTheme.dimens.dsSpacingQuark
            ),
        contentAlignment = Alignment.Center
    ) {
        WMText(
            text = stringResource(R.string.text_free).uppercase(),
            style = WMTheme.typography.androidCaptionBoldXxSmall,
            color = WMTheme.colors.dsColorsNeutralHighLight,
            maxLines = 1
        )
    }
}

@Composable
fun LeadConversationStatus(
    status: LeadRecord.ConversationStatus
) {
    // The status's pair of colors is unpacked: the first fills the chip and the second paints the
    // dot.
    val (backColor, textColor) = status.getConversationStatusColors()
    // Only a status whose type equals the WAITING_CLIENT type gets normal weight; every other
    // status is bold.
    val weight = if (status.type == LeadRecord.ConversationStatus.Type.WAITING_CLIENT.type) FontWeight.Normal else FontWeight.Bold
    // Raw value turned into dp below and used on both axes.
    val padding = 6.5f
    // Clip comes before background, so the fill follows the rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(LocalWMDimens.current.dsSpacingXLarge))
            .background(color = backColor)
            .padding(
                horizontal = padding.dp,
                vertical = padding.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Dot is sized by dsSpacingNano and clipped to a circle; the label next to it sets no
            // color of its own.
            Box(
                modifier = Modifier
                    .size(LocalWMDimens.current.dsSpacingNano)
                    .clip(CircleShape)
                    .background(
                        color = textColor
                    )
            )

            // A null message becomes an empty string, so the chip still draws with only its dot.
            WMText(
                text = status.message.orEmpty(),
                style = LocalWMTypography.current.androidCaptionSemiboldXxSmall.copy(
                    fontWeight = weight
                )
            )
        }
    }
}
