/*
 * Shows one vehicle as a selectable option: a radio button beside the vehicle card, reporting the
 * vehicle's uniqueId when the button is tapped.
 */
package br.com.brabeza.cockpit.crm.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import br.com.brabeza.cockpit.core.ui.models.VehicleContentUIModel
import br.com.brabeza.cockpit.core.utils.extensions.dashedBorder
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens

/**
 * Selection state belongs to the caller. This composable never changes isSelected itself, so the
 * caller must update it in onClick for the button to appear checked.
 */
@Composable
fun VehicleRadioButton(
    model: VehicleContentUIModel,
    isSelected: Boolean,
    onClick: (Long) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Only the radio button handles clicks; the Row and Column have no click modifier, so
        // tapping the card does nothing.
        RadioButton(
            selected = isSelected,
            onClick = { onClick(model.uniqueId) },
            colors = RadioButtonDefaults.colors(
                selectedColor = LocalWMColors.current.dsColorsBrandPrimaryMedium,
            ),
        )
        // The border colour and size are read from the theme's composition locals, so they follow
        // whatever values the surrounding theme provides.
        Column(
            modifier = Modifier
                .dashedBorder(
                    color = LocalWMColors.current.dsColorsNeutralLowLight,
                    dimen = LocalWMDimens.current.dsSpacingQuark,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Model fields pass straight through unchanged; any formatting happens inside
            // CRMVehicleCard or upstream.
            CRMVehicleCard(
                photo = model.photo,
                title = model.title,
                year = model.year,
                version = model.version,
                mileage = model.mileage,
                plate = model.plate,
                price = model.price,
            )
        }
    }
}
