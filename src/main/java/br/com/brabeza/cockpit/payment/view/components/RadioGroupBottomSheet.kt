/*
 * Shows one radio group in a full-width padded row, turning a plain list of option ids into the
 * pair format WMRadioGroup takes and passing the chosen id straight back through onSelected.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.brabeza.cockpit.core.ui.components.WMRadioGroup
import br.com.brabeza.design.core.ui.theme.LocalWMDimens

@Composable
fun RadioGroupBottomSheet(
    options: List<Int>,
    selectedOptionId: Int,
    onSelected: (Int) -> Unit
) {
    // Each option id is paired with a null second value, so only the id is supplied per option.
    val radioOptions: ArrayList<Pair<Int, Int?>> = ArrayList(options.map { it to null })
    Row(
        modifier = Modifier
            .padding(
                all = LocalWMDimens.current.dsSpacingNano
            )
            .padding(vertical = 10.dp)
            .fillMaxWidth(
                fraction = 1f
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WMRadioGroup(
            items = radioOptions,
            selectedIndex = selectedOptionId,
            onSelected = onSelected
        )
    }
}
