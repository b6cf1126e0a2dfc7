/*
 * Builds the per-index content for a lazy list of alert settings, with each row showing the
 * model's nameAlerta on the left and a switch for isAtivo on the right. A toggle writes the new
 * value directly into the model object from items and then passes that same object to
 * config.onConfigurationAlertChange. The list and the callback therefore share mutable model
 * instances, not copies.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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

import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsCRMModel
import br.com.brabeza.cockpit.crm.params.ParamsCustomAlertsConfig
import br.com.brabeza.design.core.ui.theme.WMTheme

/**
 * Returns a composable lambda of LazyItemScope and index. The scope is ignored, and the index must
 * be valid for items or the lookup throws.
 */
internal fun ItemContent(items: List<ConfigurationAlertsCRMModel>, config: ParamsCustomAlertsConfig) =
    @Composable { _: LazyItemScope, index: Int ->
        val model = items[index]
        Row(
            modifier = Modifier
                .background(
                    WMTheme.colors.dsColorsNeutralHighLight, RoundedCornerShape(
                        WMTheme.dimens.dsSpacingQuark
                    )
                )
                .fillMaxWidth()
                .padding(end = WMTheme.dimens.dsSpacingNano),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    color = WMTheme.colors.dsColorsNeutralLowMedium,
                    text = model.nameAlerta,
                    style = WMTheme.typography.androidBodyRegularXSmall,
                    modifier = Modifier.padding(WMTheme.dimens.dsSpacingNano)
                )
            }
            // The weighted spacer fills the leftover width so the switch sits at the row's right
            // end. Its background matches the row's own colour and corners.
            Spacer(Modifier.weight(1f, true).background(
                WMTheme.colors.dsColorsNeutralHighLight, RoundedCornerShape(
                    WMTheme.dimens.dsSpacingQuark
                )
            ))
            SwitchMenuConfiguration(
                model.isAtivo
            ) {
                // The model is updated before the callback runs, so onConfigurationAlertChange
                // receives it already holding the new value.
                model.isAtivo = it
                config.onConfigurationAlertChange(model)
            }
        }
    }
