/*
 * Builds the body of a bottom sheet: a caption over a fixed-height scrolling list of vehicles, one
 * radio-button row each. The vehicle list, selected id and callback pass unchanged to
 * ClosingSaleVehicleItem, which draws every row. This content never changes the selection itself,
 * so the caller must recompose it with a new selectedVehicleId for the checked row to move.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.core.ui.models.VehicleContentUIModel
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Implementing a ColumnScope receiver function type lets an instance go wherever column content is
 * expected; the scope argument is not read.
 */
class ClosingSaleBottomSheetContent(
    private val vehicleList: List<VehicleContentUIModel>,
    private val selectedVehicleId: Long,
    private val onSelectVehicle: (Long) -> Unit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column {
            WMText(
                stringResource(id = R.string.closing_sale_select_vehicles),
                typography = LocalWMTypography.current.androidBodyRegularXSmall,
                color = LocalWMColors.current.dsColorsNeutralLowMedium
            )
            Spacer(Modifier.size(LocalWMDimens.current.dsSpacing4xSmall))
            // The 150 dp height makes longer lists scroll inside the sheet. The count is
            // vehicleList.size, the same list each row indexes into, so every index the row
            // receives is in range.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                contentPadding = PaddingValues(vertical = 2.dp),
                verticalArrangement = Arrangement
                    .spacedBy(LocalWMDimens.current.dsSpacingNano),
                content = {
                    items(
                        count = vehicleList.size,
                        itemContent = ClosingSaleVehicleItem(
                            items = vehicleList,
                            selectedVehicleId = selectedVehicleId,
                            onSelectVehicle = onSelectVehicle
                        )
                    )
                }
            )
        }
    }
}
