/*
 * Renders a settings screen entirely from one ParamsConfigurationScreen. A scaffold with a top bar
 * hosts a lazy column that stacks, in fixed order, a store cell, one switch card per menu item, an
 * alerts header, the optional list of individual alerts, and a rating block. The screen keeps no
 * state of its own. Each switch writes the new value straight into its item object and then hands
 * that item to the matching callback in the params, so whoever owns those objects decides what is
 * saved and what triggers recomposition.
 */
package br.com.brabeza.cockpit.crm.view.configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.crm.params.ParamsConfigurationScreen
import br.com.brabeza.cockpit.crm.params.ParamsItemAlert
import br.com.brabeza.cockpit.crm.ui.components.configuration.CellConfigStore
import br.com.brabeza.cockpit.crm.ui.components.configuration.ItemAlert
import br.com.brabeza.cockpit.crm.ui.components.configuration.RatingConfiguration
import br.com.brabeza.cockpit.crm.ui.components.configuration.SwitchMenuConfiguration
import br.com.brabeza.cockpit.crm.ui.components.configuration.TopBarConfiguration
import br.com.brabeza.design.core.ui.theme.WMTheme

/**
 * Stateless composable: everything shown, and every reaction to input, comes from the params
 * argument.
 */
@Composable
fun ConfigurationScreen(paramsConfigurationScreen: ParamsConfigurationScreen) {
    // The scaffold's padding values are applied to the list below, so content starts beneath the
    // top bar instead of behind it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = WMTheme.colors.dsColorsNeutralHighMedium,
        topBar = { TopBarConfiguration(paramsConfigurationScreen.paramsToolBar) },
    ) { paddingValues ->
        LazyColumn(
            modifier
            = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(
                    start = WMTheme.dimens.dsSpacingNano,
                    top = WMTheme.dimens.dsSpacingNano,
                    end = WMTheme.dimens.dsSpacingNano
                )
        ) {
            // The store cell is a list item, so it scrolls away with the rest instead of staying
            // pinned.
            item {
                CellConfigStore(paramsConfigurationScreen.paramsCellConfigStore)
            }
            // One card per menu entry. Each card gets a nano top gap and corners rounded on all
            // sides, unlike the alert rows further down.
            items(paramsConfigurationScreen.paramsItemsMenuConfig.itemsMenuConfig) { itemMenuConfig ->
                Row(
                    modifier = Modifier
                        .padding(top = WMTheme.dimens.dsSpacingNano)
                        .fillMaxWidth()
                        .background(
                            color = WMTheme.colors.dsColorsNeutralHighLight,
                            shape = RoundedCornerShape(WMTheme.dimens.dsSpacingQuark)
                        )
                        .padding(end = WMTheme.dimens.dsSpacingNano),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is decorative and has no content description, so screen readers
                    // rely on the title text beside it.
                    Image(
                        painter = painterResource(itemMenuConfig.icon),
                        contentDescription = null,
                        modifier = Modifier.padding(WMTheme.dimens.dsSpacingNano),
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(itemMenuConfig.title),
                            style = WMTheme.typography.androidSubtitleSmall,
                        )
                        // Every menu entry must have a subtitle resource, because a null subtitle
                        // throws when this row composes.
                        Text(
                            text = stringResource(itemMenuConfig.subtitle!!),
                            color = WMTheme.colors.dsColorsNeutralLowMedium,
                            style = WMTheme.typography.androidBodyRegularXSmall,
                        )
                    }
                    // The weighted spacer takes all leftover width, which pushes the switch to the
                    // end edge whatever the title length.
                    Spacer(modifier = Modifier.weight(1.0f, true))
                    SwitchMenuConfiguration(
                        itemMenuConfig.isChecked,
                        { isChecked ->
                            itemMenuConfig.isChecked = isChecked
                            // The flag is written before the callback runs, so the callback
                            // receives the item already holding the new value. It reports the
                            // whole item, not just the boolean.
                            paramsConfigurationScreen.paramsItemsMenuConfig.onItemConfigMenuClick(itemMenuConfig)
                        },
                    )
                }
            }
            item {
                val paramsCustomAlertsConfig = paramsConfigurationScreen.paramsCustomAlertsConfig
                // Header row for the alerts section. Its checked state comes from isAlertsChecked,
                // and its toggle is forwarded unchanged to onAlertChange.
                ItemAlert(
                    ParamsItemAlert(
                        { configurationAlertClick ->
                            paramsConfigurationScreen.paramsCustomAlertsConfig
                                .onAlertChange(configurationAlertClick)
                        },
                        paramsCustomAlertsConfig.isAlertsChecked
                    )
                )
            }
            // When listAlerts is null no alert rows are emitted, but the header above and the rating
            // block below still appear.
            paramsConfigurationScreen.paramsCustomAlertsConfig.listAlerts?.let {
                items(it) { menuConfiguration ->
                    // only the last alert gets rounded bottom corners
                    val isLast = it.last() == menuConfiguration
                    val paramsCustomAlertsConfig = paramsConfigurationScreen.paramsCustomAlertsConfig
                    // Only the bottom corners are rounded, so the final row closes off the
                    // square-edged rows stacked above it.
                    val shape = RoundedCornerShape(
                        bottomStart = WMTheme.dimens.dsSpacingQuark,
                        bottomEnd = WMTheme.dimens.dsSpacingQuark
                    )
                    // Alert rows have no top padding, unlike the menu cards, so consecutive rows
                    // join into one continuous block.
                    Row(
                        modifier = Modifier
                            .background(
                                color = WMTheme.colors.dsColorsNeutralHighLight,
                                shape = if (isLast) shape else RoundedCornerShape(0.dp)
                            )
                            .fillMaxWidth()
                            .padding(
                                end = WMTheme.dimens.dsSpacingNano
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = menuConfiguration.nameAlerta,
                                modifier = Modifier.padding(
                                    WMTheme.dimens.dsSpacingNano
                                ),
                                color = WMTheme.colors.dsColorsNeutralLowMedium,
                                style = WMTheme.typography.androidBodyRegularXSmall,
                            )
                        }
                        // Plays the same weighted-spacer role as in the menu cards, keeping each
                        // alert's switch at the end edge.
                        Spacer(
                            modifier = Modifier
                                .weight(1.0f, true)
                                .background(
                                    color = WMTheme.colors.dsColorsNeutralHighLight,
                                    shape = RoundedCornerShape(WMTheme.dimens.dsSpacingQuark)
                                ),
                        )
                        SwitchMenuConfiguration(
                            menuConfiguration.isAtivo,
                            { isChecked ->
                                menuConfiguration.isAtivo = isChecked
                                // Mirrors the menu rows: isAtivo is updated first, then the whole
                                // alert goes to onConfigurationAlertChange, a separate callback
                                // from the header's onAlertChange.
                                paramsCustomAlertsConfig.onConfigurationAlertChange(menuConfiguration)
                            },
                        )
                    }
                }
            }
            // The rating block always comes last, after any alert rows.
            item {
                RatingConfiguration(paramsConfigurationScreen.paramsRatingConfig)
            }
        }
    }
}
