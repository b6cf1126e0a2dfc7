// RippleTheme is deprecated at error level in Compose 1.7; this build compiles the given ripple code.
@file:Suppress("DEPRECATION_ERROR")

package br.com.brabeza.design.components.button.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_850
import br.com.brabeza.design.core.ui.theme.WM_COLOR_RED_600
import br.com.brabeza.design.core.ui.theme.WM_COLOR_WHITE
import br.com.brabeza.design.core.ui.theme.WM_WHATSAPP_600
import br.com.brabeza.design.themes.TransparentRippleTheme

/**
 * Draws a full-width button whose colours, border and content tint come from a type and style
 * pair, and which shrinks slightly while held down. Each property can arrive under several
 * parameter names, and these are first collapsed into one value by a fixed precedence. The `when`
 * on type then picks the `ButtonColors`, and for the outlined and text types it also picks the
 * tint from `getTextColor`. All of this feeds a single `OutlinedButton` drawn under a transparent
 * ripple theme, with `buttonPushDownAnim` adding the press scale. Three previews show one button
 * of each type.
 */
@Composable
fun WMButtonCompose(
    modifier: Modifier = Modifier,
    type: WMButton.Type = WMButton.Type.TYPE_CONTAINED,
    style: WMButton.Style = WMButton.Style.STYLE_PRIMARY,
    text: String? = null,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    isEnabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    // Names that other call sites use: enabled, buttonState and (negated) isDisabled for
    // isEnabled; margin for space around the button; title, label and placeholderText for text;
    // icon and iconId for leftIcon; buttonType and buttonStyle for type and style; paddings and
    // paddingValues for contentPadding; action and onClickListener for onClick. hasRipple is
    // accepted and has no effect: the button draws no ripple. buttonTag is the UI-test tag.
    enabled: Boolean? = null,
    margin: PaddingValues? = null,
    title: String? = null,
    label: String? = null,
    placeholderText: String? = null,
    @DrawableRes icon: Int? = null,
    @DrawableRes iconId: Int? = null,
    buttonType: WMButton.Type? = null,
    buttonStyle: WMButton.Style? = null,
    paddings: PaddingValues? = null,
    paddingValues: PaddingValues? = null,
    buttonState: Boolean? = null,
    isDisabled: Boolean? = null,
    hasRipple: Boolean = false,
    action: (() -> Unit)? = null,
    onClickListener: (() -> Unit)? = null,
    buttonTag: String? = null,
    onClick: () -> Unit = {}
) {
    // Precedence runs `enabled`, then `buttonState`, then the negation of `isDisabled`, then
    // `isEnabled`. For example, with only `isDisabled = true` passed, the result is false. With
    // nothing passed, the default true holds.
    @Suppress("NAME_SHADOWING") val isEnabled = enabled ?: buttonState ?: isDisabled?.not() ?: isEnabled
    // The margin is added as padding ahead of `fillMaxWidth` and the scale layer. So it stays as
    // unscaled space outside the button. The test tag, when present, goes on the same chain.
    @Suppress("NAME_SHADOWING") val modifier = (margin?.let { modifier.padding(it) } ?: modifier)
        .let { tagged -> buttonTag?.let { tagged.testTag(it) } ?: tagged }
    // This takes the first non-null of the four names. If all are null, no `Text` is drawn.
    @Suppress("NAME_SHADOWING") val text = text ?: title ?: label ?: placeholderText
    // Only the left icon has aliases; `rightIcon` is read as given.
    @Suppress("NAME_SHADOWING") val leftIcon = leftIcon ?: icon ?: iconId
    // Here the alias wins over the direct parameter. The direct parameter has a non-null default,
    // so it cannot show whether the caller set it.
    @Suppress("NAME_SHADOWING") val type = buttonType ?: type
    @Suppress("NAME_SHADOWING") val style = buttonStyle ?: style
    @Suppress("NAME_SHADOWING") val contentPadding = paddings ?: paddingValues ?: contentPadding
    // The default empty lambda runs only when neither alias is given.
    @Suppress("NAME_SHADOWING") val onClick = action ?: onClickListener ?: onClick

    // Each branch of the `when` replaces these defaults. `textColor` stays white only for the
    // contained type, and `border` stays null except for the outlined type.
    var buttonColors: ButtonColors = ButtonDefaults.buttonColors()
    var border: BorderStroke? = null
    var textColor: Color = WM_COLOR_WHITE
    // The same dimension sets the corner radius and the gap between each icon and the text.
    val radius = Dimens.MARGIN_INTERMEDIATE_SMALL
    val shape = RoundedCornerShape(radius)

    when (type) {
        WMButton.Type.TYPE_CONTAINED -> {
            // The contained type ignores `getTextColor`, so its content stays white whether
            // enabled or not. Only the background fades, to alpha 0.3, when disabled.
            buttonColors = when (style) {
                WMButton.Style.STYLE_PRIMARY -> {
                    ButtonDefaults.buttonColors(
                        backgroundColor = WM_COLOR_RED_600,
                        contentColor = WM_COLOR_RED_600,
                        disabledBackgroundColor = WM_COLOR_RED_600.copy(alpha = 0.3f)
                    )
                }
                WMButton.Style.STYLE_SECONDARY -> {
                    ButtonDefaults.buttonColors(
                        backgroundColor = WM_COLOR_GRAY_850,
                        disabledBackgroundColor = WM_COLOR_GRAY_850.copy(alpha = 0.3f)
                    )
                }
                WMButton.Style.STYLE_WHATSAPP -> {
                    ButtonDefaults.buttonColors(
                        backgroundColor = WM_WHATSAPP_600,
                        contentColor = WM_WHATSAPP_600,
                        disabledBackgroundColor = WM_WHATSAPP_600.copy(alpha = 0.3f)
                    )
                }
                WMButton.Style.STYLE_TERTIARY -> {
                    ButtonDefaults.buttonColors(
                        backgroundColor = WM_COLOR_TERTIARY,
                        disabledBackgroundColor = WM_COLOR_TERTIARY.copy(alpha = 0.3f)
                    )
                }
            }
        }
        // The background and content colours are all transparent. What shows comes from the border
        // and from `textColor`, which is passed straight to `Text` and `Icon`.
        WMButton.Type.TYPE_OUTLINED -> {
            buttonColors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent,
                disabledContentColor = Color.Transparent
            )
            textColor = getTextColor(style, isEnabled)
            // The border reuses the text colour, so a disabled outlined button also gets a
            // half-alpha border.
            border = BorderStroke(1.dp, textColor)
        }
        // The text type gets no border, because `border` keeps its null default.
        WMButton.Type.TYPE_TEXT -> {
            buttonColors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent
            )
            textColor = getTextColor(style, isEnabled)
        }
    }
    // The ripple override applies only inside this block. Other components keep the surrounding
    // ripple theme.
    CompositionLocalProvider(
        LocalRippleTheme provides TransparentRippleTheme()
    ) {
        // `OutlinedButton` is used for all three types; `colors` and `border` alone decide which
        // look appears. `fillMaxWidth` comes after the caller's modifier, so the button always
        // stretches to the width it is given.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .buttonPushDownAnim(
                    isEnabled = isEnabled
                ),
            enabled = isEnabled,
            shape = shape,
            border = border,
            colors = buttonColors,
            contentPadding = contentPadding
        ) {
            // Icons have no content description and take the same tint as the text.
            if (leftIcon != null) {
                Icon(
                    painter = painterResource(id = leftIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(end = radius),
                    tint = textColor
                )
            }
            if (text != null) {
                Text(
                    text = text,
                    color = textColor,
                    fontSize = Dimens.FONT_SIZE_NORMAL,
                    fontWeight = FontWeight.Bold
                )
            }
            // The start padding mirrors the left icon's end padding, keeping the text centred
            // between the two icons.
            if (rightIcon != null) {
                Icon(
                    painter = painterResource(id = rightIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(start = radius),
                    tint = textColor
                )
            }
        }
    }
}

/**
 * Maps a style to its base colour, and halves the alpha when the button is disabled. For example,
 * `STYLE_SECONDARY` with `isEnabled = false` gives `WM_COLOR_GRAY_850` at alpha 0.5. It is public,
 * and here it is used for the outlined and text types.
 */
fun getTextColor(
    style: WMButton.Style,
    isEnabled: Boolean
): Color {
    val textColor = when (style) {
        WMButton.Style.STYLE_PRIMARY -> {
            WM_COLOR_RED_600
        }
        WMButton.Style.STYLE_SECONDARY -> {
            WM_COLOR_GRAY_850
        }
        WMButton.Style.STYLE_WHATSAPP -> {
            WM_WHATSAPP_600
        }
        WMButton.Style.STYLE_TERTIARY -> {
            WM_COLOR_TERTIARY
        }
    }
    // A disabled button uses alpha 0.5 for text and border. This differs from the 0.3 used for
    // disabled contained backgrounds.
    return if (isEnabled) {
        textColor
    } else {
        textColor.copy(alpha = 0.5f)
    }
}

// The tertiary style uses the brand's complementary colour.
private val WM_COLOR_TERTIARY = Color(0xFF5858BF)

// Shrinks the element slightly while a pointer holds it down.
private fun Modifier.buttonPushDownAnim(isEnabled: Boolean) = composed {
    // `composed` gives each element that uses this modifier its own remembered press state.
    var buttonState by remember { mutableStateOf(ButtonState.Idle) }
    // The scale eases between 0.97 while pressed and 1 otherwise, using the default animation
    // spec.
    val scale by animateFloatAsState(if (buttonState == ButtonState.Pressed) 0.97f else 1f)

    // `graphicsLayer` scales only the drawing. The layout size stays the same, so neighbouring
    // elements do not move during a press.
    this
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
        .pointerInput(buttonState, isEnabled) {
            // When disabled, the block returns without listening, so presses do not change the
            // state.
            if (isEnabled) {
                awaitPointerEventScope {
                    // Each run of the block handles one transition. Because `buttonState` is a
                    // `pointerInput` key, writing it restarts the block, which then waits for the
                    // opposite event. Trace: Idle waits for a down and becomes Pressed; the
                    // restart then waits for up or cancel and returns to Idle.
                    buttonState = if (buttonState == ButtonState.Pressed) {
                        // The result is discarded, so a release and a cancellation both return the
                        // state to Idle.
                        waitForUpOrCancellation(PointerEventPass.Main)
                        ButtonState.Idle
                    } else {
                        awaitFirstDown()
                        ButtonState.Pressed
                    }
                }
            }
        }
}

/**
 * Preview of the contained type with the default primary style.
 */
@Preview
@Composable
private fun DefaultPreviewContained() {
    WMTheme {
        WMButtonCompose(
            type = WMButton.Type.TYPE_CONTAINED,
            text = "Button",
            onClick = {}
        )
    }
}

/**
 * Preview of the outlined type, showing the primary colour on both text and border.
 */
@Preview
@Composable
private fun DefaultPreviewOutlined() {
    WMTheme {
        WMButtonCompose(
            type = WMButton.Type.TYPE_OUTLINED,
            text = "Button",
            onClick = {}
        )
    }
}

/**
 * Preview of the text type, with no background and no border.
 */
@Preview
@Composable
private fun DefaultPreviewText() {
    WMTheme {
        WMButtonCompose(
            type = WMButton.Type.TYPE_TEXT,
            text = "Button",
            onClick = {}
        )
    }
}
