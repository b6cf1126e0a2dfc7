/*
 * Wraps a Material 3 Switch in design-system colours and keeps its own checked state. That state
 * starts from initialIsChecked and is reset whenever initialIsChecked changes, while every user
 * toggle is reported through onChange.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.WMTheme

@Composable
fun SwitchMenuConfiguration(initialIsChecked: Boolean, onChange: (Boolean) -> Unit) {
    // remember keeps this value across recompositions, so on its own it would ignore later changes
    // to initialIsChecked.
    var isChecked by remember { mutableStateOf(initialIsChecked) }
    // Keyed on initialIsChecked, this overwrites the local state whenever the caller passes a new
    // value. It runs after composition, so the switch shows the new value on the next frame.
    LaunchedEffect(initialIsChecked) {
        isChecked = initialIsChecked
    }

    val modifier = Modifier.padding(end = WMTheme.dimens.dsSpacingQuark)
    val colors = SwitchDefaults.colors(
        checkedTrackColor = WMTheme.colors.dsColorsBrandPrimaryMedium,
        uncheckedThumbColor = WMTheme.colors.dsColorsNeutralHighLight,
        uncheckedTrackColor = WMTheme.colors.dsColorsNeutralLowLight,
        uncheckedBorderColor = WMTheme.colors.dsColorsNeutralLowLight,
    )

    // Local state is set before onChange is called, so the switch flips at once and stays flipped
    // even if the caller never updates initialIsChecked.
    Switch(
        checked = isChecked,
        onCheckedChange = {
            isChecked = it
            onChange(it)
        },
        modifier = modifier,
        thumbContent = if (isChecked) {
            {
                // Passing thumb content in both states keeps the Material 3 thumb at its larger
                // size when unchecked. The checked fill uses the brand colour.
                Box(
                    modifier = Modifier
                        .background(
                            color = LocalWMColors.current.dsColorsBrandPrimaryMedium,
                            shape = CircleShape,
                        ),
                )
            }
        } else {
            {
                // The unchecked fill uses the same colour as uncheckedThumbColor set above.
                Box(
                    modifier = Modifier
                        .background(
                            color = LocalWMColors.current.dsColorsNeutralHighLight,
                            shape = CircleShape,
                        ),
                )
            }
        },
        colors = colors,
    )
}
