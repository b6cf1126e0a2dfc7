/*
 * Renders a clickable shortcut chip: a row with an optional leading icon, a text label and an
 * optional trailing icon, styled by its current ShortcutState. The state is held locally and
 * seeded from the caller's initial value. It drives the background, the border, the content tint
 * and whether clicks reach onClick. A tap-gesture handler sets the state to PRESSED while the
 * pointer is down and back to DEFAULT afterwards, and each change recomposes the chip with the
 * matching colors.
 */
package br.com.brabeza.design.components.shortcut

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.WMTheme

/** WMShortcut under the argument names that other callers use (the icon goes on the left). */
@Composable
public fun WMShortcut(
    text: String? = null,
    title: String? = null,
    icon: Int?,
    modifier: Modifier = Modifier,
    state: ShortcutState? = null,
    shortcutState: ShortcutState? = null,
    onClick: (() -> Unit)? = null,
    onClickEvent: (() -> Unit)? = null,
    testTag: String,
): Unit = WMShortcut(
    text = text ?: title.orEmpty(), leftIcon = icon, modifier = modifier,
    initialState = state ?: shortcutState ?: ShortcutState(ShortcutStateType.DEFAULT), onClick = onClick ?: onClickEvent ?: {},
    testTag = testTag,
)

/**
 * onClick and testTag are required. leftIcon and rightIcon are drawable resource ids, and passing
 * null for either leaves that icon out of the row.
 */
@Composable
public fun WMShortcut(
    text: String,
    leftIcon: Int? = null,
    rightIcon: Int? = null,
    modifier: Modifier = Modifier,
    initialState: ShortcutState = ShortcutState(ShortcutStateType.DEFAULT),
    onClick: () -> Unit,
    testTag: String
) {
    // remember has no keys, so initialState is read only on the first composition; passing a
    // different initialState later does not change what the chip shows.
    val state: MutableState<ShortcutState> = remember { mutableStateOf(initialState) }

    // HOVER and DISABLED get the same fill and differ only in the border chosen below. PRESSED
    // uses the neutral low color at 30 percent opacity, so the surface behind the chip shows
    // through.
    val backgroundColor = when (state.value.type) {
        ShortcutStateType.DEFAULT -> Color.Transparent
        ShortcutStateType.HOVER -> LocalWMColors.current.dsColorsNeutralHighDark
        ShortcutStateType.PRESSED -> LocalWMColors.current.dsColorsNeutralLowLight.copy(alpha = 0.30f)
        ShortcutStateType.DISABLED -> LocalWMColors.current.dsColorsNeutralHighDark
    }

    val borderColor = when (state.value.type) {
        ShortcutStateType.DEFAULT -> Color.Transparent
        ShortcutStateType.HOVER -> LocalWMColors.current.dsColorsNeutralHighDark
        ShortcutStateType.PRESSED -> Color.Transparent
        ShortcutStateType.DISABLED -> LocalWMColors.current.dsColorsFeedbackInformativeMedium
    }

    // Background and border are drawn on the same rounded shape before the padding is applied, so
    // the dsSpacingNano padding sits inside the 1 dp border. Clicks reach onClick in every state
    // except DISABLED.
    Row(
        modifier = modifier
            .testTag(testTag)
            .wrapContentSize()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(WMTheme.dimens.dsSpacingNano)
            )
            .border(
                1.dp,
                borderColor,
                shape = RoundedCornerShape(WMTheme.dimens.dsSpacingNano)
            )
            // Shows the pressed state while the pointer is held down
            .pointerInput(Unit) {
                // pointerInput is keyed on Unit, so this handler is installed once and keeps
                // writing to the same remembered state. tryAwaitRelease suspends until the pointer
                // lifts or the gesture is cancelled, and in both cases the state then becomes
                // DEFAULT.
                detectTapGestures(
                    onPress = {
                        state.value = ShortcutState(ShortcutStateType.PRESSED)
                        tryAwaitRelease()
                        state.value = ShortcutState(ShortcutStateType.DEFAULT)
                    }
                )
            }
            .clickable(
                enabled = state.value.type != ShortcutStateType.DISABLED,
                onClick = onClick
            )
            .padding(WMTheme.dimens.dsSpacingNano),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingQuark)
    ) {
        // Both icons use the label as their content description and take the same tint as the
        // text, so all three parts change color together when the state changes.
        if (leftIcon != null) {
            Icon(
                modifier = Modifier
                    .size(WMTheme.dimens.dsSpacing4xSmall),
                painter = painterResource(id = leftIcon),
                contentDescription = text,
                tint = state.value.contentColor()
            )
        }

        WMText(
            text = text,
            color = state.value.contentColor(),
            style = WMTheme.typography.dsTypeMobileBodySemiboldSmall
        )

        if (rightIcon != null) {
            Icon(
                modifier = Modifier
                    .size(WMTheme.dimens.dsSpacing4xSmall),
                painter = painterResource(id = rightIcon),
                contentDescription = text,
                tint = state.value.contentColor()
            )
        }

    }
}

/**
 * Each preview fixes initialState to one type, with a no-op onClick and an empty testTag; nothing
 * presses the chip in a preview, so it stays in that type.
 */
@Preview
@Composable
private fun PreviewShortcutDefault() {
    WMShortcut(
        text = "NF: 123456",
        leftIcon = com.brabeza.design.components.R.drawable.ds_icon_car_2_outline_24,
        rightIcon = com.brabeza.design.components.R.drawable.ds_icon_x_outline_24,
        initialState = ShortcutState(ShortcutStateType.DEFAULT),
        onClick = {},
        testTag = ""
    )
}

@Preview
@Composable
private fun PreviewShortcutDisabled() {
    WMShortcut(
        text = "NF: 123456",
        leftIcon = com.brabeza.design.components.R.drawable.ds_icon_car_2_outline_24,
        rightIcon = com.brabeza.design.components.R.drawable.ds_icon_x_outline_24,
        initialState = ShortcutState(ShortcutStateType.DISABLED),
        onClick = {},
        testTag = ""
    )
}

@Preview
@Composable
private fun PreviewShortcutHover() {
    WMShortcut(
        text = "NF: 123456",
        leftIcon = com.brabeza.design.components.R.drawable.ds_icon_car_2_outline_24,
        rightIcon = com.brabeza.design.components.R.drawable.ds_icon_x_outline_24,
        initialState = ShortcutState(ShortcutStateType.HOVER),
        onClick = {},
        testTag = ""
    )
}

@Preview
@Composable
private fun PreviewShortcutPressed() {
    WMShortcut(
        text = "NF: 123456",
        leftIcon = com.brabeza.design.components.R.drawable.ds_icon_car_2_outline_24,
        rightIcon = com.brabeza.design.components.R.drawable.ds_icon_x_outline_24,
        initialState = ShortcutState(ShortcutStateType.PRESSED),
        onClick = {},
        testTag = ""
    )
}
