/*
 * Renders a vertical, start-aligned column of radio buttons from pairs of a string resource id and
 * a nullable Int. Selection is tracked by list position, and the caller owns that state.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import java.util.ArrayList

@Composable
fun WMRadioGroup(
    items: ArrayList<Pair<Int, Int?>>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A button is selected only when its index equals selectedIndex, so an index outside the
        // list selects none. Tapping reports the index, not the label.
        items.forEachIndexed { index, pair ->
            WMRadioButton(
                selected = index == selectedIndex,
                text = stringResource(pair.first),
                iconId = pair.second,
                onClick = { onSelected(index) },
                testTag = "$index"
            )
        }
    }
}
