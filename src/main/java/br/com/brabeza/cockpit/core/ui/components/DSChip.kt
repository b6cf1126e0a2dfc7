/*
 * Draws a rounded, clickable selection chip whose background and text colors come from a state
 * derived only from the selected flag. Each color is picked from the theme by a when expression
 * over that state. The Row then applies background, click handling, padding and the test tag in
 * that order, and holds a single text label.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme

/** DSSelectionChip under the argument names that other callers use. */
@Composable
fun DSSelectionChip(label: String, selected: Boolean, onClick: () -> Unit, testTag: String) =
    DSSelectionChip(text = label, selected = selected, onClick = onClick, testTag = testTag)

@Composable
fun DSSelectionChip(
    modifier: Modifier = Modifier,
    text: String,
    number: Int? = null,
    selected: Boolean,
    variant: SelectionChipVariant = SelectionChipVariant.Filled,
    onClick: () -> Unit,
    testTag: String,
) {
    // Only Active or Default are produced here, so the Hovered branches below never apply when the
    // chip is built through this function.
    val selectionChipState = if (selected) SelectionChipState.Active else SelectionChipState.Default
    val shape = RoundedCornerShape(WMTheme.dimens.dsSpacing3Xsmall)
    val backgroundColor = when (selectionChipState) {
        SelectionChipState.Active -> WMTheme.colors.dsColorsNeutralLowDark
        SelectionChipState.Hovered -> WMTheme.colors.dsColorsNeutralHighDarker
        SelectionChipState.Default -> WMTheme.colors.dsColorsNeutralHighMedium
    }
    val textColor = when (selectionChipState) {
        SelectionChipState.Active -> WMTheme.colors.dsColorsNeutralHighLight
        SelectionChipState.Hovered -> WMTheme.colors.dsColorsNeutralLowDark
        SelectionChipState.Default -> WMTheme.colors.dsColorsNeutralLowMedium
    }
    // Resolved for every state but not applied to the chip content.
    when (selectionChipState) {
        SelectionChipState.Active -> WMTheme.colors.dsColorsNeutralHighLight
        SelectionChipState.Hovered -> WMTheme.colors.dsColorsNeutralLowDark
        SelectionChipState.Default -> WMTheme.colors.dsColorsNeutralLowMedium
    }
    // Background and clickable come before padding, so the colored shape and the touch area both
    // cover the padded space. The test tag is applied to the whole chip.
    Row(
        modifier = modifier
            .background(backgroundColor, shape)
            .clickable(onClick = onClick)
            .padding(
                horizontal = WMTheme.dimens.dsSpacingMicro,
                vertical = WMTheme.dimens.dsSpacingNano,
            )
            .testTag(testTag),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This start padding adds to the row's horizontal padding, so the label sits further from
        // the left edge than from the right.
        WMText(
            text = text,
            modifier = Modifier.padding(start = WMTheme.dimens.dsSpacingQuark),
            style = WMTheme.typography.dsTypeMobileBodySemiboldSmall,
            color = textColor,
        )
    }
}
