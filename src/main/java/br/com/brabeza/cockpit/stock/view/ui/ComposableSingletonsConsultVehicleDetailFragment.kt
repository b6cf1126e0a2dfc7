/*
 * Holds three fixed composable text blocks, each a ColumnScope lambda that renders one WMText with
 * a string resource, a body style built from the current WMTypography by
 * Clock.getAndroidBodyRegularMedium, small vertical padding and a neutral text color. All theme
 * values come from composition locals, so the lambdas must be invoked inside a composition that
 * provides the WM theme. Because each lambda is stored once in a @JvmField field, the same
 * instance is reused on every recomposition.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

import br.com.brabeza.webmotorsrevendedor.production.R


object `ComposableSingletons$ConsultVehicleDetailFragmentKt` {
    /**
     * Shows the modality error message in the darker neutral tone, unlike the two lambdas below,
     * which use the medium tone.
     */
    @JvmField
    val lambda_1: @Composable ColumnScope.() -> Unit = {
        WMText(
            text = stringResource(R.string.consult_detail_modality_error),
            style = LocalWMTypography.current.androidBodyRegularMedium,
            modifier = Modifier.padding(vertical = LocalWMDimens.current.dsSpacing4xSmall),
            color = LocalWMColors.current.dsColorsNeutralLowDark
        )
    }

    /**
     * lambda_2 and lambda_3 render the same text with the same style and color; only the instances
     * differ.
     */
    @JvmField
    val lambda_2: @Composable ColumnScope.() -> Unit = {
        WMText(
            text = stringResource(R.string.title_bottom_sheet_lead_limited_confirm_description_detail),
            style = LocalWMTypography.current.androidBodyRegularMedium,
            modifier = Modifier.padding(vertical = LocalWMDimens.current.dsSpacing4xSmall),
            color = LocalWMColors.current.dsColorsNeutralLowMedium
        )
    }

    @JvmField
    val lambda_3: @Composable ColumnScope.() -> Unit = {
        WMText(
            text = stringResource(R.string.title_bottom_sheet_lead_limited_confirm_description_detail),
            style = LocalWMTypography.current.androidBodyRegularMedium,
            modifier = Modifier.padding(vertical = LocalWMDimens.current.dsSpacing4xSmall),
            color = LocalWMColors.current.dsColorsNeutralLowMedium
        )
    }
}
