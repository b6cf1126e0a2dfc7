package br.com.brabeza.design.components.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

/**
 * The design system's text: a Material Text in one of the WMType styles and a WMColors color.
 * Call sites name the style `style` or, in older ones, `typography`, `type`, `textStyle`,
 * `wmTextStyle`, `wmTextType` or `variant`, and the color `color`, `colors` or `textColor`; a
 * given alias wins over the default.
 */
@Composable
fun WMText(
    text: String,
    style: TextStyle = LocalWMTypography.current.androidBodyRegularSmall,
    modifier: Modifier = Modifier,
    color: Color = LocalWMColors.current.neutralLowDark,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textDecoration: TextDecoration? = null,
    typography: TextStyle? = null,
    type: TextStyle? = null,
    textStyle: TextStyle? = null,
    wmTextStyle: TextStyle? = null,
    wmTextType: TextStyle? = null,
    variant: TextStyle? = null,
    colors: Color? = null,
    textColor: Color? = null,
) {
    WMText(
        text = AnnotatedString(text),
        style = typography ?: type ?: textStyle ?: wmTextStyle ?: wmTextType ?: variant ?: style,
        modifier = modifier,
        color = colors ?: textColor ?: color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        textDecoration = textDecoration,
    )
}

@Composable
fun WMText(
    text: AnnotatedString,
    style: TextStyle = LocalWMTypography.current.androidBodyRegularSmall,
    modifier: Modifier = Modifier,
    color: Color = LocalWMColors.current.neutralLowDark,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textDecoration: TextDecoration? = null,
    colors: Color? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colors ?: color,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
    )
}
