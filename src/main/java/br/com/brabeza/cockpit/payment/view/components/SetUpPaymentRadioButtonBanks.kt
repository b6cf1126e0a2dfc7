/*
 * Draws one radio button per payment option and shows the bank detail fields inside the selected
 * option. The caller owns the selection: each option id is compared with selectedOption, and a tap
 * sends that option's id back through onSelected. Edits in the bank fields go straight to the
 * caller through onFieldsChange.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import br.com.brabeza.cockpit.core.ui.components.WMRadioButton
import br.com.brabeza.cockpit.payment.view.ui.CellFieldsBankDetails
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel.RadioOptionPayment

@Composable
internal fun SetUpPaymentRadioButtonBanks(
    listOptions: List<RadioOptionPayment>,
    selectedOption: Int,
    onSelected: (Int) -> Unit,
    onFieldsChange: (String, String, String, Boolean) -> Unit,
) {
    // Rebuilt only when the list or the selected id changes. Every entry is enabled, and an entry
    // is selected only when its id equals selectedOption. For example, with ids 1 and 2 and
    // selectedOption 2, only the second entry is selected. An id that matches no option leaves
    // every entry unselected.
    val optionStates = remember(listOptions, selectedOption) {
        listOptions.map { option ->
            OptionState(
                id = option.id,
                text = option.text,
                icon = option.icon,
                iconColor = option.iconColor,
                enable = true,
                selected = selectedOption == option.id
            )
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each click lambda is remembered per callback and option, so it is reused across
        // recompositions with the same inputs. The test tag is "rbPaymentBank" followed by the id,
        // for example rbPaymentBank2.
        optionStates.forEach { option ->
            WMRadioButton(
                selected = option.selected,
                text = stringResource(option.text),
                enabled = option.enable,
                bordered = true,
                iconId = option.icon,
                iconColor = option.iconColor,
                onClick = remember(onSelected, option) { { onSelected(option.id) } },
                content = {
                        // The fields appear with a 300 ms fade combined with a 300 ms vertical
                        // expansion that grows from the top edge.
                        AnimatedVisibility(
                            visible = option.id == selectedOption,
                            enter = fadeIn(animationSpec = tween(300)) + expandVertically(
                                animationSpec = tween(300),
                                expandFrom = Alignment.Top
                            ),
                            exit = fadeOut(animationSpec = tween(300)) + shrinkVertically(
                                animationSpec = tween(300),
                                shrinkTowards = Alignment.Top
                            )
                        ) {
                            // Field values are not read here; each change goes unaltered to the
                            // caller's onFieldsChange.
                            CellFieldsBankDetails(
                                onFieldsChange = onFieldsChange
                            )
                        }
                },
                testTag = "rbPaymentBank${option.id}"
            )
        }
    }
}
