/*
 * Shows the given payment days as a wrapping row of selection chips. The chip whose day equals
 * selectedDay is marked as selected, and tapping a chip reports its day to onSelectedDay. The
 * caller owns the selected value, so nothing is held here.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable

import br.com.dornetec.core.models.PaymentDay
import br.com.brabeza.cockpit.core.ui.components.DSSelectionChip
import br.com.brabeza.design.core.ui.theme.LocalWMDimens

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SetUpPaymentDueDate(
    listPaymentDays: List<PaymentDay>,
    selectedDay: Int,
    onSelectedDay: (Int) -> Unit
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(LocalWMDimens.current.dsSpacingNano),
        verticalArrangement = Arrangement.spacedBy(LocalWMDimens.current.dsSpacingNano),
    ) {
        // Each test tag is the chip's list position, so the first chip is tagged "0". Every entry
        // whose day equals selectedDay shows as selected, so duplicate days would all light up
        // together.
        listPaymentDays.forEachIndexed { index, day ->
            DSSelectionChip(
                text = day.description,
                selected = day.day == selectedDay,
                onClick = {
                    onSelectedDay(day.day)
                },
                testTag = index.toString()
            )
        }
    }
}
