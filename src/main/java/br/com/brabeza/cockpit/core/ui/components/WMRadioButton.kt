/*
 * Draws a design-system radio button: a hand-drawn circle, a label, an optional trailing icon and
 * optional caller content below, all inside one rounded, clickable area. WMRadioButton turns its
 * flags into the two enum states and picks colors from the current theme. It then hands the
 * selection flag and colors to RadioButtonCircle, which only paints. Selection is not stored here,
 * so the caller must change selected from onClick for the button to update.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.WMTheme

/** WMRadioButton under the argument names that other callers use. */
@Composable
fun WMRadioButton(
    selected: Boolean,
    text: String? = null,
    enabled: Boolean? = true,
    bordered: Boolean? = null,
    @DrawableRes icon: Int?,
    iconColor: Color? = null,
    onClick: (() -> Unit)? = null,
    renderContent: (@Composable () -> Unit)? = null,
    testTag: String,
    label: String? = null,
    visibilityFlag: Boolean? = null,
    onSelected: (() -> Unit)? = null,
    internalContent: (@Composable () -> Unit)? = null,
) = WMRadioButton(
    selected = selected, text = text ?: label.orEmpty(), enabled = enabled, bordered = bordered ?: visibilityFlag ?: false,
    iconId = icon, iconColor = iconColor, onClick = onClick ?: onSelected ?: {}, content = renderContent ?: internalContent,
    testTag = testTag,
)

@Composable
fun WMRadioButton(
    selected: Boolean,
    text: String,
    enabled: Boolean? = true,
    bordered: Boolean? = false,
    @DrawableRes iconId: Int?,
    iconColor: Color? = null,
    onClick: () -> Unit,
    content: @Composable (() -> Unit)? = null,
    testTag: String
) {
    // Each flag is reduced to a two-value state so every color below is a nested when over all
    // combinations. Enabled is compared with true, so a null enabled counts as disabled, the same
    // as false.
    val stateFromSelected = if (selected) RadioButtonStatus.Selected else RadioButtonStatus.Unselected
    val stateFromEnabled = if (enabled == true) RadioButtonState.Default else RadioButtonState.Disable
    // Disabled and selected gives the Lighter shade, disabled and unselected the Light one, and
    // enabled gives Medium either way. The dot is painted only when selected, so the unselected
    // entries are passed along but never drawn.
    val dotColor = when (stateFromSelected) {
        RadioButtonStatus.Selected -> {
            when (stateFromEnabled) {
                RadioButtonState.Default -> LocalWMColors.current.dsColorsBrandComplementaryMedium
                RadioButtonState.Disable -> LocalWMColors.current.dsColorsBrandComplementaryLighter
            }
        }

        RadioButtonStatus.Unselected -> {
            when (stateFromEnabled) {
                RadioButtonState.Default -> LocalWMColors.current.dsColorsBrandComplementaryMedium
                RadioButtonState.Disable -> LocalWMColors.current.dsColorsBrandComplementaryLight
            }
        }
    }
    // Here and in textColor both selection branches match, so the outline and label change only
    // with enabled: NeutralLowDark when enabled, NeutralLowLighter when disabled.
    val circleColor = when (stateFromSelected) {
        RadioButtonStatus.Selected -> {
            when (stateFromEnabled) {
                RadioButtonState.Default -> LocalWMColors.current.dsColorsNeutralLowDark
                RadioButtonState.Disable -> LocalWMColors.current.dsColorsNeutralLowLighter
            }
        }

        RadioButtonStatus.Unselected -> {
            when (stateFromEnabled) {
                RadioButtonState.Default -> LocalWMColors.current.dsColorsNeutralLowDark
                RadioButtonState.Disable -> LocalWMColors.current.dsColorsNeutralLowLighter
            }
        }
    }
    val textColor = when (stateFromSelected) {
        RadioButtonStatus.Selected -> {
            when (stateFromEnabled) {
                RadioButtonState.Default -> LocalWMColors.current.dsColorsNeutralLowDark
                RadioButtonState.Disable -> LocalWMColors.current.dsColorsNeutralLowLighter
            }
        }

        RadioButtonStatus.Unselected -> {
            when (stateFromEnabled) {
                RadioButtonState.Default -> LocalWMColors.current.dsColorsNeutralLowDark
                RadioButtonState.Disable -> LocalWMColors.current.dsColorsNeutralLowLighter
            }
        }
    }

    // A null bordered acts like false and gives full width with no outline. Clip comes before
    // clickable so the press ripple follows the rounded corners. The whole box, including any
    // content under the row, is the click target.
    Box(
        modifier = Modifier
            .let { if (bordered == true) {
                val colors = LocalWMColors.current
                val dimens = LocalWMDimens.current
                it
                    .fillMaxWidth()
                    .border(
                        shape = RoundedCornerShape(dimens.dsSpacingNano),
                        width = 1.dp,
                        color = colors.dsColorsNeutralHighMedium,
                    )
            } else {
                it
                    .fillMaxWidth()
            } }
            .clip(
                shape = RoundedCornerShape(
                    WMTheme.dimens.dsSpacingNano
                )
            )
            .clickable(
                enabled = enabled == true,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = WMTheme.dimens.dsSpacingMicro)
                    .clip(
                        shape = RoundedCornerShape(
                            WMTheme.dimens.dsSpacingNano
                        )
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The test tag goes on the circle node only, not on the row or box.
                RadioButtonCircle(
                    modifier = Modifier.testTag(testTag),
                    circleColor = circleColor,
                    dotColor = dotColor,
                    selected = (stateFromSelected == RadioButtonStatus.Selected),
                )
                Spacer(modifier = Modifier.width(WMTheme.dimens.dsSpacingNano))
                WMText(
                    text = text,
                    textStyle = WMTheme.typography.dsTypeMobileBodyRegularSmall,
                    textColor = textColor
                )
                // With an icon, the weighted spacer takes the remaining row width and pushes the
                // icon to the far end. Without one, nothing follows the label. A null iconColor
                // falls back to the brand primary tint.
                if (iconId != null) {
                    Spacer(modifier = Modifier.weight(1f, true))
                    Icon(
                        painter = painterResource(iconId),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(WMTheme.dimens.dsSpacingNano)
                            .size(WMTheme.dimens.dsSpacingXSmall),
                        tint = iconColor ?: WMTheme.colors.dsColorsBrandPrimaryMedium
                    )
                }
            }
            // Caller content sits under the row in the same column, so it shares the border and
            // click area but not the row's start padding.
            content?.invoke()
        }
    }

    // This spacer comes after the box, as a sibling in the caller's layout, so the gap falls
    // outside the border.
    Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacingNano))
}

// Outlined circle, with a filled dot inside when selected
@Composable
fun RadioButtonCircle(
    modifier: Modifier,
    circleColor: Color,
    dotColor: Color,
    selected: Boolean,
) {
    val dimens = LocalWMDimens.current
    // Size comes before the start padding, so the drawing area is 1dp narrower than it is tall,
    // and minDimension below picks the width.
    Canvas(
        modifier
            .size(dimens.dsSpacing4xSmall)
            .padding(start = 1.dp)
    ) {
        // Both centers sit at (radius, radius), so the outline touches the left, top and right
        // edges. For example, a 16dp box leaves 15dp by 16dp to draw in. That gives a 7.5dp radius
        // and a 6dp dot, with 1dp left empty below.
        val radius = size.minDimension / 2
        val radiusDot  = radius * 0.8F

        val circleCenter = Offset(x = radius, y = radius)
        // The outline stays 1dp whatever the box size. The dot drawn below uses the default fill
        // style.
        val circleStroke = Stroke(width = 1.dp.toPx())
        drawCircle(
            color = circleColor,
            radius = radius,
            center = circleCenter,
            style = circleStroke,
        )
        if (selected) {
            val centerDot = Offset(x = radius, y = radius)
            drawCircle(dotColor, radiusDot, centerDot)
        }
    }
}
