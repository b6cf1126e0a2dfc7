/*
 * Shows a modal bottom sheet with an optional header (icon and title), content supplied by the
 * caller and up to three footer buttons stacked in a column. WMBottomSheet passes the caller's
 * SheetState and dismiss callback to ModalBottomSheet and also down to BottomSheetFooter. Each
 * footer button first runs its own click handler, then hides the sheet in a coroutine, and calls
 * the dismiss callback once that hide job ends. The caller decides whether the sheet is composed
 * at all, usually with a boolean that the dismiss callback clears, as the preview at the end
 * shows.
 */
package br.com.brabeza.design.components.bottomsheet.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.R
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.compose.extensions.micro
import br.com.brabeza.design.core.ui.theme.compose.extensions.nano
import br.com.brabeza.design.core.ui.theme.compose.extensions.xxSmall
import br.com.brabeza.design.core.ui.theme.compose.extensions.xxxxSmall

import kotlinx.coroutines.launch

/**
 * The caller owns sheetState, and the same instance goes to both ModalBottomSheet and the footer,
 * so a button-driven hide animates the sheet that is on screen. onDismissBottomSheet is passed as
 * the sheet's own dismiss request and is also called by the footer after a button hides the sheet.
 * Children are laid out in a fixed order: header, then content, then footer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WMBottomSheet(
    sheetState: SheetState,
    title: BottomSheetTitle? = null,
    icon: BottomSheetIcon? = null,
    firstButton: BottomSheetButton? = null,
    secondButton: BottomSheetButton? = null,
    onDismissBottomSheet: () -> Unit,
    thirdButton: BottomSheetButton? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // With dragHandle set to null no handle is drawn, and only the two top corners are rounded,
    // both with the same xxxxSmall radius.
    ModalBottomSheet(
        onDismissRequest = onDismissBottomSheet,
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState,
        dragHandle = null,
        shape = RoundedCornerShape(
            topStart = LocalWMDimens.current.xxxxSmall,
            topEnd = LocalWMDimens.current.xxxxSmall,
        ),
        containerColor = LocalWMColors.current.neutralHighLight,
    ) {
        // The fixed 44dp bottom padding is applied first, then padding for the bottom safe-drawing
        // inset, so the last button sits above the system navigation area. spacedBy adds gaps only
        // between children that are actually emitted.
        Column(
            modifier = Modifier
                .padding(
                    start = LocalWMDimens.current.xxSmall,
                    end = LocalWMDimens.current.xxSmall,
                    bottom = 44.dp,
                )
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)),
            verticalArrangement = Arrangement.spacedBy(LocalWMDimens.current.xxSmall),
        ) {
            // The header is emitted only when a title or an icon is present. With both null, no
            // empty Column is added, so spacedBy leaves no extra gap above the content.
            if (title != null || icon != null) {
                BottomSheetHeader(
                    title = title,
                    icon = icon,
                )
            }

            content()

            // The footer follows the same rule: if all three buttons are null, nothing is emitted
            // below the content.
            if (
                firstButton != null ||
                secondButton != null ||
                thirdButton != null
            ) {
                BottomSheetFooter(
                    sheetState = sheetState,
                    firstButton = firstButton,
                    secondButton = secondButton,
                    thirdButton = thirdButton,
                    onDismissBottomSheet = onDismissBottomSheet,
                )
            }
        }
    }
}

/** WMBottomSheet under the argument names that other callers use; a missing sheet state is remembered here. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WMBottomSheet(
    sheetState: SheetState? = null, state: SheetState? = null,
    title: BottomSheetTitle? = null, bottomSheetTitle: BottomSheetTitle? = null, icon: BottomSheetIcon? = null,
    primaryButton: BottomSheetButton? = null, firstButton: BottomSheetButton? = null, mainButton: BottomSheetButton? = null,
    secondaryButton: BottomSheetButton? = null, secondButton: BottomSheetButton? = null,
    textButton: BottomSheetButton? = null, tertiaryButton: BottomSheetButton? = null,
    onDismiss: (() -> Unit)? = null, onDismissRequest: (() -> Unit)? = null,
    contentView: @Composable ColumnScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) = WMBottomSheet(
    sheetState = sheetState ?: state ?: rememberModalBottomSheetState(),
    title = title ?: bottomSheetTitle,
    icon = icon,
    firstButton = primaryButton ?: firstButton ?: mainButton,
    secondButton = secondaryButton ?: secondButton,
    onDismissBottomSheet = { onDismiss?.invoke(); onDismissRequest?.invoke() },
    thirdButton = textButton ?: tertiaryButton,
) { contentView(); content() }

@Composable
fun BottomSheetHeader(
    title: BottomSheetTitle?,
    icon: BottomSheetIcon?,
) {
    // When both are present, the icon is placed above the title, separated by the nano spacing.
    Column(
        verticalArrangement = Arrangement.spacedBy(LocalWMDimens.current.nano),
    ) {
        if (icon != null) {
            // contentDescription is null, so the icon is treated as decorative. The fixed 40dp
            // size is chained after the caller's modifier.
            Icon(
                painter = painterResource(icon.iconRes),
                contentDescription = null,
                modifier = icon.modifier
                    .size(40.dp),
                tint = icon.iconColor,
            )
        }

        if (title != null) {
            // If title.style is null, the theme's androidTitleLarge style is used. For example,
            // the preview passes androidBodyRegularMedium, which replaces that default.
            WMText(
                text = title.text,
                style = title.style ?: LocalWMTypography.current.androidTitleLarge,
                modifier = title.modifier,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetFooter(
    sheetState: SheetState,
    firstButton: BottomSheetButton?,
    secondButton: BottomSheetButton?,
    thirdButton: BottomSheetButton? = null,
    onDismissBottomSheet: () -> Unit,
) {
    // This scope is tied to the footer's place in the composition, and coroutines launched in it
    // are cancelled when the footer leaves the composition.
    val scope = rememberCoroutineScope()

    Column(
        verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.micro),
    ) {
        // On click, the button's own onClick runs synchronously before the hide starts.
        // invokeOnCompletion runs when the job finishes, whether it completed or was cancelled, so
        // onDismissBottomSheet is called in either case. The first button has no margin, unlike
        // the other two.
        firstButton?.let {
            WMButtonCompose(
                modifier = Modifier.height(48.dp),
                type = it.type,
                style = it.style,
                text = it.text,
                leftIcon = it.leftIcon,
                rightIcon = it.rightIcon,
                enabled = it.enabled,
                onClick = {
                    it.onClick()
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        onDismissBottomSheet()
                    }
                },
            )
        }
        // The second button adds a margin of micro padding on every side, on top of the Column's
        // micro spacing. Its click sequence is the same as the first button's.
        secondButton?.let {
            WMButtonCompose(
                modifier = Modifier.height(48.dp),
                type = it.type,
                style = it.style,
                text = it.text,
                leftIcon = it.leftIcon,
                rightIcon = it.rightIcon,
                enabled = it.enabled,
                margin = PaddingValues(WMTheme.dimens.micro),
                onClick = {
                    it.onClick()
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        onDismissBottomSheet()
                    }
                },
            )
        }
        // The third button matches the second, with the same margin and the same sequence of
        // click, hide and dismiss.
        thirdButton?.let {
            WMButtonCompose(
                modifier = Modifier.height(48.dp),
                type = it.type,
                style = it.style,
                text = it.text,
                leftIcon = it.leftIcon,
                rightIcon = it.rightIcon,
                enabled = it.enabled,
                margin = PaddingValues(WMTheme.dimens.micro),
                onClick = {
                    it.onClick()
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        onDismissBottomSheet()
                    }
                },
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun PreviewX() {
    // This flag decides whether WMBottomSheet is composed. The open button sets it to true, and
    // the sheet's dismiss callback sets it back to false.
    var showBottomSheet by remember { mutableStateOf(false) }
    // skipPartiallyExpanded means the sheet has no half-open state. The confirmValueChange lambda
    // always returns false, so every value change that the state asks it to confirm is rejected.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            false
        },
    )

    WMTheme {
        Scaffold {
            Column(
                modifier = Modifier.padding(LocalWMDimens.current.xxxxSmall),
                verticalArrangement = Arrangement.Bottom,
            ) {
                WMButtonCompose(
                    text = "Abrir bottomsheet",
                    onClick = {
                        showBottomSheet = true
                    },
                )
            }
            // The sheet is composed only while the flag is true. Clearing the flag in
            // onDismissBottomSheet removes it once a footer button's hide job has ended.
            if (showBottomSheet) {
                // The call fills every optional slot (icon, title, three buttons and empty
                // content) so that the whole layout shows in the preview.
                WMBottomSheet(
                    sheetState = sheetState,
                    title = BottomSheetTitle(
                        text = "Titulo",
                        style = LocalWMTypography.current.androidBodyRegularMedium,
                    ),
                    icon = BottomSheetIcon(
                        iconRes = R.drawable.ic_email,
                    ),
                    firstButton = BottomSheetButton.contained(
                        "First button",
                        "btn",
                        onClick = {},
                    ),
                    secondButton = BottomSheetButton.outlined(
                        text = "Second button",
                        onClick = {},
                    ),
                    onDismissBottomSheet = {
                        showBottomSheet = false
                    },
                    thirdButton = BottomSheetButton.outlined(
                        text = "Third button",
                        onClick = {},
                    ),
                    content = {},
                )
            }
        }
    }
}
