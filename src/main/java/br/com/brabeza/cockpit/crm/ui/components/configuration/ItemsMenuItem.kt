/*
 * Draws one configuration menu row inside a lazy list, with an icon, a title, an optional subtitle
 * and a switch pushed to the right edge. Toggling the switch writes the new state into the item's
 * ItemMenuConfig object. It then passes that same object to onItemConfigMenuClick on the params
 * holder.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import br.com.brabeza.cockpit.crm.params.ParamsItemsMenuConfig
import br.com.brabeza.cockpit.crm.viewmodel.configuration.ItemMenuConfig
import br.com.brabeza.design.core.ui.theme.WMTheme

@Composable
private fun LazyItemScope.ItemsMenuItem(
    items: List<ItemMenuConfig>,
    thisWithInlined: ParamsItemsMenuConfig,
    itemIndex: Int
) {
    // itemIndex must be a valid position in items, otherwise this lookup throws.
    val item = items[itemIndex]
    // The top padding is applied before the background, so it leaves a gap above each rounded
    // background. The end padding comes after it, so it insets the switch within the background.
    Row(
        modifier = Modifier
            .padding(top = WMTheme.dimens.dsSpacingNano)
            .fillMaxWidth()
            .background(
                WMTheme.colors.dsColorsNeutralHighLight,
                RoundedCornerShape(
                    WMTheme.dimens.dsSpacingQuark
                )
            )
            .padding(end = WMTheme.dimens.dsSpacingNano),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services treat the icon as decorative and
        // rely on the title text.
        Image(
            painter = painterResource(id = item.icon),
            contentDescription = null,
            modifier = Modifier.padding(WMTheme.dimens.dsSpacingNano)
        )
        Column {
            Text(
                text = stringResource(id = item.title),
                style = WMTheme.typography.androidSubtitleSmall
            )
            // The subtitle line is drawn only when subtitle is non-null, otherwise the column
            // holds just the title.
            item.subtitle?.let {
                Text(
                    text = stringResource(id = it),
                    color = WMTheme.colors.dsColorsNeutralLowMedium,
                    style = WMTheme.typography.androidBodyRegularXSmall
                )
            }
        }
        // The weighted spacer takes all leftover width and pushes the switch to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        // The item is changed in place, so the new value is seen by any other holder of the same
        // ItemMenuConfig instance.
        SwitchMenuConfiguration(initialIsChecked = item.isChecked, onChange = { checked ->
            // Keep the item state in sync before notifying the listener
            item.isChecked = checked
            thisWithInlined.onItemConfigMenuClick(
                item
            )
        })
    }
}
