/*
 * Draws a modal dialog from a ParamsDialog: an icon, a title, a message and a column of buttons on
 * a rounded surface above a dark full-screen backdrop. WMCustomDialog is the entry point and
 * composes IconDialog, TextTitleDialog and TextMessageDialog in one column, then ListButtonDialog
 * below them. Each helper reads only its own part of the params and falls back to theme dimens,
 * colors or typography when an optional field is null. The caller owns visibility: nothing is
 * composed unless isDialogVisible is true.
 */
package br.com.brabeza.design.components.wmdialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsDialog
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsDialogTitle
import br.com.brabeza.cockpit.core.ui.components.wmdialog.ParamsTextMessageDialog
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.compose.extensions.nano
import br.com.brabeza.design.core.ui.theme.compose.extensions.quark
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Shows a drawable at a fixed square size with a tint, so a monochrome icon takes the caller's
 * color.
 */
@Composable
fun IconDialog(@DrawableRes iconId: Int, iconTint: Color, iconSize: Dp) {
    // The content description is null, so accessibility services skip the icon.
    Icon(
        painter = painterResource(id = iconId),
        contentDescription = null,
        modifier = Modifier.size(iconSize),
        tint = iconTint
    )
}

/**
 * Stacks the dialog's buttons top to bottom in list order. An empty list gives an empty column.
 */
@Composable
fun ListButtonDialog(listButtonDialog: List<WMDialogButton>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When a button has no buttonTag, its test tag comes from its position: index 0 is
        // primary, 1 is secondary, 2 is tertiary. Only the first three positions have defaults; a
        // fourth or later button without its own tag gets no test tag.
        listButtonDialog.forEachIndexed { index, button ->
            WMButtonCompose(
                type = button.type,
                style = button.style,
                text = stringResource(id = button.text),
                modifier = Modifier.padding(LocalWMDimens.current.quark),
                // Default test tag by button position
                buttonTag = button.buttonTag ?: listOf(
                    "btnDialogPrimary",
                    "btnDialogSecondary",
                    "btnDialogTertiary"
                ).getOrNull(index),
                onClick = button.onClick
            )
        }
    }
}

/**
 * Renders the dialog body either as rich text or as plain text, with the same padding and style in
 * both cases.
 */
@Composable
fun TextMessageDialog(paramsTextMessageDialog: ParamsTextMessageDialog) {
    // An annotatedString takes precedence, so the plain message is shown only when no annotated
    // text is given.
    if (paramsTextMessageDialog.annotatedString == null) {
        WMText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = WMTheme.dimens.quark,
                    top = 16.dp,
                    end = WMTheme.dimens.nano,
                    bottom = 20.dp
                ),
            text = paramsTextMessageDialog.message,
            style = WMTheme.typography.androidBodyRegularSmall,
            colors = WMTheme.colors.neutralLowDark,
        )
    } else {
        // The padding, style and color here match the plain branch and should be kept in step with
        // it.
        WMText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = WMTheme.dimens.quark,
                    top = 16.dp,
                    end = WMTheme.dimens.nano,
                    bottom = 20.dp
                ),
            text = paramsTextMessageDialog.annotatedString,
            style = WMTheme.typography.androidBodyRegularSmall,
            colors = WMTheme.colors.neutralLowDark,
        )
    }
}

/**
 * Renders the title string resource. Its padding depends on whether a custom text style is given.
 */
@Composable
fun TextTitleDialog(paramsDialogTitle: ParamsDialogTitle) {
    // With a null textStyle, the default bold medium style uses nano start and top padding. A
    // custom style shifts the start to quark and drops the top padding to 0.dp.
    WMText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (paramsDialogTitle.textStyle == null) LocalWMDimens.current.nano else LocalWMDimens.current.quark,
                top = if (paramsDialogTitle.textStyle == null) WMTheme.dimens.nano else 0.dp,
                end = WMTheme.dimens.nano,
                bottom = WMTheme.dimens.nano
            ),
        text = stringResource(id = paramsDialogTitle.title),
        style = paramsDialogTitle.textStyle ?: WMTheme.typography.androidBodyBoldMedium,
        colors = WMTheme.colors.neutralLowDark,
    )
}

/**
 * Builds the complete dialog from the params. It shows only while the caller keeps isDialogVisible
 * true.
 */
/** WMCustomDialog under the argument names that other callers use. */
@Composable
fun WMCustomDialog(dialogParams: ParamsDialog? = null, params: ParamsDialog? = null) =
    WMCustomDialog((dialogParams ?: params)!!)

@Composable
fun WMCustomDialog(paramsDialog: ParamsDialog) {
    if (paramsDialog.isDialogVisible) {
        // Fills the screen with black at 80% alpha as a backdrop behind the dialog window.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (paramsDialog.isDialogVisible) Color.Black.copy(alpha = .80f) else Color.Transparent,
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Dialog(
                onDismissRequest = paramsDialog.onDismissRequest,
                properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            ) {
                // The corner radius is the theme's nano dimen, and the background uses the theme's
                // neutralHighLight color.
                Surface(
                    shape = RoundedCornerShape(LocalWMDimens.current.nano),
                    color = LocalWMColors.current.neutralHighLight
                ) {
                    // The 16.dp padding surrounds all content. The dialog is at least 604.dp wide
                    // but can grow wider for longer content.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .padding(16.dp)
                            .defaultMinSize(minWidth = 604.dp)
                    ) {
                        // The icon, title and message align to the start edge in this inner
                        // column, while the outer column centers it horizontally.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // When iconSize is null, the icon size falls back to the theme's
                            // dsSpacing2Xsmall dimen.
                            IconDialog(
                                iconId = paramsDialog.iconId,
                                iconTint = paramsDialog.iconTint,
                                iconSize = paramsDialog.iconSize ?: LocalWMDimens.current.dsSpacing2Xsmall
                            )
                            TextTitleDialog(paramsDialog.title)
                            TextMessageDialog(paramsDialog.message)
                        }
                        // The buttons sit outside the start-aligned inner column, below the text.
                        ListButtonDialog(listButtonDialog = paramsDialog.buttons)
                    }
                }
            }
        }
    }
}

/**
 * Previews a visible dialog with an info icon, a default-styled title and no buttons, so only the
 * icon and text appear.
 */
@Preview
@Composable
fun WMCustomDialogPreview() {
    // The message string is resolved in the composable scope because ParamsTextMessageDialog takes
    // text rather than a resource id.
    WMCustomDialog(
        paramsDialog = ParamsDialog(
            iconId = R.drawable.material_info_icon,
            title = ParamsDialogTitle(
                title = R.string.wm_market_reference_title,
                textStyle = null
            ),
            message = ParamsTextMessageDialog(
                message = stringResource(id = R.string.selection_search_list_hint)
            ),
            buttons = emptyList(),
            isDialogVisible = true,
            onDismissRequest = {}
        )
    )
}
