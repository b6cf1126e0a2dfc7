/*
 * Holds composable content used by the leads fragment's bottom sheets.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Slot content for a bottom sheet's column: a single line of small body text with the sold-car
 * description, styled from the current design-system typography.
 */
internal val SoldBottomSheetDescription: @Composable ColumnScope.() -> Unit = {
    WMText(
        text = stringResource(id = R.string.car_sold_bottom_sheet_description),
        style = LocalWMTypography.current.androidBodyRegularSmall
    )
}
