/*
 * Draws a vertical list of payment-method radio buttons from the given options, marking the one
 * whose id equals selectedOption. Each option is first mapped to an OptionState that holds its
 * enabled and selected flags. Each button reports a click by passing the option id to onSelected.
 * When canUpdate is false, the selected option shows an animated restriction notice beneath it.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import br.com.brabeza.cockpit.core.ui.components.WMRadioButton
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel.RadioOptionPayment

@Composable
fun SetUpPaymentRadioButtonPayment(
    paymentOptions: List<RadioOptionPayment>,
    selectedOption: Int,
    onSelected: (Int) -> Unit,
    canUpdate: Boolean
) {
    // This list is recomputed only when the options, the selection or canUpdate change. For
    // example, with canUpdate false, ids 1 and 2 and selectedOption 1, option 1 becomes selected
    // and disabled while option 2 stays enabled.
    val optionStates = remember(paymentOptions, selectedOption, canUpdate) {
        paymentOptions.map { option ->
             OptionState(
                id = option.id,
                text = option.text,
                icon = option.icon,
                iconColor = option.iconColor,
                enable = when (canUpdate) {
                    true -> true
                    else -> selectedOption != option.id
                },
                selected = selectedOption == option.id
             )
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        optionStates.forEach { item ->
            WMRadioButton(
                selected = item.selected,
                text = stringResource(item.text),
                enabled = item.enable,
                true,
                iconId = item.icon,
                onClick = remember(onSelected, item) { { onSelected(item.id) } },
                content = {
                    AnimatedVisibility(
                        visible = when (!canUpdate) {
                            true -> item.id == selectedOption
                            else -> false
                        },
                        enter = fadeIn(tween(300)) + expandVertically(tween(300), Alignment.Top),
                        exit = fadeOut(tween(300)) + shrinkVertically(tween(300), Alignment.Top)
                    ) {
                        // This block is visible only for the selected item while canUpdate is
                        // false. That item is always disabled then, so the notice appears for it.
                        val shouldBlockPaymentUpdate = !item.enable && !canUpdate
                        if (shouldBlockPaymentUpdate) {
                            ShowPaymentUpdateRestrictionMessage()
                        }
                    }
                },
                testTag = "rbPaymentMethod${item.id}"
            )
        }
    }
}
