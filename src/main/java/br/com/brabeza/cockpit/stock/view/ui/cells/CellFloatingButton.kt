/*
 * Builds a floating action menu with three add actions: plate, motorcycle and car. Each entry
 * comes from WMFabDefaults.menuButton, given a string resource, a drawable and a lambda that
 * forwards the tap to the matching callback. The three entries go to WMFloatingActionMenu with the
 * caller's expanded flag, so the caller owns the open or closed state.
 */
package br.com.brabeza.cockpit.stock.view.ui.cells

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.brabeza.cockpit.core.ui.components.WMFabDefaults
import br.com.brabeza.cockpit.core.ui.components.WMFloatingActionMenu
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun CellFloatingButton(
    expanded: Boolean,
    onClickAddPlate: () -> Unit,
    onClickAddCar: () -> Unit,
    onClickAddMotorcycle: () -> Unit
){

    // Each onClick wraps its callback in a new lambda that calls it with no arguments on every
    // tap.
    val plateButton = WMFabDefaults.menuButton(
        text = stringResource(R.string.add_plate),
        drawableRes = R.drawable.ds_car_plate,
        onClick = { onClickAddPlate() }
    )
    val motorcycleButton = WMFabDefaults.menuButton(
        text = stringResource(R.string.add_motocycle),
        drawableRes = R.drawable.ic_motorcycle_3,
        onClick = { onClickAddMotorcycle() }
    )
    val carButton = WMFabDefaults.menuButton(
        text = stringResource(R.string.add_car),
        drawableRes = R.drawable.ds_car,
        onClick = { onClickAddCar() }
    )

    // The entries are passed in plate, motorcycle, car order. The expanded flag is the second
    // positional argument, and colors and sizes read the current theme locals.
    WMFloatingActionMenu(
        listOf(
            plateButton,
            motorcycleButton,
            carButton
        ),
        expanded,
        colors = WMFabDefaults.buttonColors(
            contentAndStrokeColor = LocalWMColors.current.dsColorsBrandPrimaryMedium,
            backgroundColor = LocalWMColors.current.dsColorsBrandPrimaryMedium
        ),
        sizes = WMFabDefaults.buttonSizes(
            contentTextSpaceWorth = 58,
            iconTextInnerSpaceWorth = LocalWMDimens.current.dsSpacingXSmall
        )
    )
}
