/*
 * Shows a modal bottom sheet where the user picks one branch (store) from a list, then applies or
 * cancels the choice. BottomSheetStores stacks a header, the radio-group content and the footer
 * buttons, all driven by one ParamsBottomSheetStoresConfig. The chosen branch lives in the
 * config's MutableIntState selectedOption. BranchRadioGroup seeds it when a branch list arrives
 * and writes it on each tap, and Apply reads it and passes the id to onClickApply. Cancel and
 * dismissal both go through onDismissBottomSheet without reading the selection. Store ids are
 * converted with toInt(), so the state, the comparisons and the reported value are all Int.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.crm.models.Store
import br.com.brabeza.cockpit.crm.params.ParamsBottomSheetStoresConfig
import br.com.brabeza.cockpit.crm.params.RadioButtonCustomColors
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetIcon
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.PreviewWM
import br.com.brabeza.webmotorsrevendedor.production.R

import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheet and its sheet state are experimental Material 3
 * API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetStores(config: ParamsBottomSheetStoresConfig) {
    // A swipe down or a tap outside the sheet calls onDismissBottomSheet, the same callback as
    // Cancel. The caller owns sheetState, so showing and hiding the sheet stays under its control.
    ModalBottomSheet(
        onDismissRequest = config.onDismissBottomSheet,
        sheetState = config.sheetState,
        shape = RoundedCornerShape(
            topStart = LocalWMDimens.current.dsSpacing4xSmall,
            topEnd = LocalWMDimens.current.dsSpacing4xSmall
        ),
        containerColor = LocalWMColors.current.dsColorsNeutralHighLight,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The bottom safe-drawing inset keeps the footer buttons clear of the navigation bar when
        // the sheet is fully expanded.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .windowInsetsPadding(
                    WindowInsets.safeDrawing.only(
                        WindowInsetsSides.Bottom
                    )
                )
        ) {
            HeaderBottomSheet(config)
            ContentBottomSheet(config)
            ButtonsFooter(
                onClickCancel = config.onDismissBottomSheet,
                onClickApply = remember(config) {
                    {
                        // The state is read when the click happens, not during composition, so
                        // Apply always reports the most recent tap rather than the value at the
                        // last recomposition.
                        config.onClickApply.invoke(config.selectedOption.intValue)
                    }
                }
            )
        }
    }
}

@Composable
fun HeaderBottomSheet(config: ParamsBottomSheetStoresConfig) {
    Column(
        verticalArrangement = Arrangement.spacedBy(26.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(24.dp)
            .windowInsetsPadding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Bottom
                )
            )
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalWMDimens.current.dsSpacingNano),
            horizontalAlignment = Alignment.Start
        ) {
            // The size is appended to the caller's icon modifier, so anything the caller set in
            // that chain is applied before this fixed size.
            Icon(
                painter = painterResource(config.icon.iconRes),
                contentDescription = null,
                modifier = config.icon.modifier.size(LocalWMDimens.current.dsSpacingXSmall),
                tint = config.icon.iconColor
            )
            WMText(
                text = config.title,
                style = LocalWMTypography.current.androidTitleLarge
            )
        }
    }
}

@Composable
fun ContentBottomSheet(config: ParamsBottomSheetStoresConfig) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                start = LocalWMDimens.current.dsSpacing2Xsmall,
                end = 26.dp,
                bottom = LocalWMDimens.current.dsSpacing2Xsmall
            )
            .windowInsetsPadding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Bottom
                )
            )
    ) {
        Row(
            modifier = Modifier.padding(bottom = LocalWMDimens.current.dsSpacingNano)
        ) {
            Text(stringResource(R.string.select_branch))
        }
        // The shared MutableIntState is passed as-is, so taps in the group write directly into the
        // value that Apply later reads.
        BranchRadioGroup(
            branches = config.branches,
            selectedOption = config.selectedOption
        )
    }
}

@Composable
fun BranchRadioGroup(branches: List<Store>, selectedOption: MutableIntState) {
    val customColors = RadioButtonCustomColors(
        selectedColor = LocalWMColors.current.dsColorsBrandComplementaryMedium,
        unselectedColor = LocalWMColors.current.dsColorsNeutralHighLight
    )

    // Preselects the branch flagged as selected, falling back to the first one.
    LaunchedEffect(branches) {
        // The effect is keyed on branches, so it runs after the first composition and again
        // whenever the list changes, overwriting any earlier selection. An empty list leaves the
        // state untouched.
        if (branches.isNotEmpty()) {
            val selected = branches.find { it.selected }
            // With ids 101, 102 and 103 where only 102 is flagged selected, the value becomes 102.
            // With none flagged, it falls back to the first store and becomes 101.
            selectedOption.value = selected?.storeId?.toInt() ?: branches.first().storeId.toInt()
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Until the effect runs, the first frame uses whatever value the state already held. In
        // the preview that is 0, which matches no store, so no dot shows at first.
        for (branch in branches) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .padding(vertical = LocalWMDimens.current.dsSpacingNano)
            ) {
                // Reading selectedOption.value here subscribes this composition to the state, so
                // each tap recomposes the rows and moves the dot. Two stores with the same Int id
                // would both appear selected.
                val isSelected = branch.storeId.toInt() == selectedOption.value
                val circleSize = LocalWMDimens.current.dsSpacing4xSmall
                CustomRadioButton(
                    selected = isSelected,
                    onClick = remember(selectedOption, branch) {
                        {
                            selectedOption.value = branch.storeId.toInt()
                        }
                    },
                    colors = customColors,
                    circleSize = circleSize
                )
                // Only the radio circle is clickable. Tapping the branch name does not change the
                // selection.
                Text(
                    text = branch.tradeName,
                    modifier = Modifier.padding(start = LocalWMDimens.current.dsSpacingNano)
                )
            }
        }
    }
}

/**
 * Draws a circular outline that shows a filled inner circle of circleSize when selected. The click
 * shows no ripple or other indication because indication is null.
 */
@Composable
fun CustomRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: RadioButtonCustomColors,
    circleSize: Dp
) {
    // The interaction source is remembered so the same instance is reused on every recomposition
    // of this button.
    val interactionSource = remember { MutableInteractionSource() }

    // The padding comes before size, so the padding sits outside the sized box. The click target
    // and the border ring both cover only the sized area, not the padding.
    Box(
        modifier = modifier
            .padding(start = LocalWMDimens.current.dsSpacingNano)
            .size(LocalWMDimens.current.dsSpacing3Xsmall)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .border(1.dp, LocalWMColors.current.dsColorsNeutralLowMedium, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The inner circle is centred by the outer Box's contentAlignment. Its fill uses
        // colors.selectedColor.
        if (selected) {
            Box(
                modifier = Modifier
                    .size(circleSize)
                    .background(colors.selectedColor, CircleShape)
            )
        }
    }
}


@Composable
fun ButtonsFooter(
    onClickCancel: () -> Unit,
    onClickApply: () -> Unit
) {
    // The buttons sit side by side, with a nano-sized spacer between them.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.padding(start = 26.dp, end = 26.dp, bottom = LocalWMDimens.current.dsSpacing4xSmall)
    ) {
        // The fillMaxWidth(0.5f) fraction gives the Cancel button half of the row's available
        // width.
        WMButtonCompose(
            modifier = Modifier
                .height(LocalWMDimens.current.dsSpacingMedium)
                .fillMaxWidth(fraction = 0.5f),
            type = WMButton.Type.TYPE_OUTLINED,
            style = WMButton.Style.STYLE_SECONDARY,
            label = stringResource(id = R.string.btn_cancel),
            hasRipple = true,
            onClick = onClickCancel
        )
        Spacer(Modifier.size(LocalWMDimens.current.dsSpacingNano))
        WMButtonCompose(
            modifier = Modifier.height(LocalWMDimens.current.dsSpacingMedium),
            type = WMButton.Type.TYPE_CONTAINED,
            style = WMButton.Style.STYLE_PRIMARY,
            label = stringResource(id = R.string.btn_apply),
            onClick = onClickApply,
            hasRipple = true
        )
    }
}

/**
 * Four previews cover light and dark modes in English and Brazilian Portuguese, each with
 * background and system UI.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(locale = "en", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true, showSystemUi = true)
@Preview(locale = "en", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, showSystemUi = true)
@Preview(locale = "pt-rBR", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true, showSystemUi = true)
@Preview(locale = "pt-rBR", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, showSystemUi = true)
@Composable private fun PreviewBottomSheetStores() {
    PreviewWM {
        var showBottomSheet by remember { mutableStateOf(true) }
        val coroutineScope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // The sheet state is created with skipPartiallyExpanded set to true, so show() opens the
        // sheet straight to full height when the preview first composes.
        LaunchedEffect(Unit) {
            coroutineScope.launch { sheetState.show() }
        }

        // showBottomSheet starts true, and both callbacks flip it. Dismissing, cancelling or
        // applying therefore removes the sheet from composition, and nothing in the preview shows
        // it again.
        if (showBottomSheet) {
            BottomSheetStores(
                ParamsBottomSheetStoresConfig(
                    onDismissBottomSheet = { showBottomSheet = !showBottomSheet },
                    onClickApply = { showBottomSheet = !showBottomSheet },
                    sheetState = sheetState,
                    title = "Select an Organization",
                    icon = BottomSheetIcon(iconRes = R.drawable.icon_building_store),
                    selectedOption = remember { mutableIntStateOf(0) },
                    branches = listOf(
                        Store(storeId = 101L, tradeName = "Branch HTML"),
                        Store(storeId = 102L, tradeName = "Branch Central"),
                        Store(storeId = 103L, tradeName = "Branch Harbor")
                    )
                )
            )
        }
    }
}
