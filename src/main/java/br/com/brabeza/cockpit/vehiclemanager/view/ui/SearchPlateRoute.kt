/*
 * Composable entry for the plate search screen. It observes the view model's search result,
 * loading flag, saved vehicle model and error as Compose state, so any change to them recomposes
 * the screen. It then forwards these values and the navigation callbacks to SearchPlateScreen.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState

import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeMainDataVehicleViewModel

@Composable
internal fun SearchPlateRoute(
    includeMainDataVehicleViewModel: IncludeMainDataVehicleViewModel,
    onManualInputClicked: () -> Unit,
    onNextClicked: (String) -> Unit,
    onBackPressed: () -> Unit,
    goToVehicleInformation: (Long) -> Unit,
    onLoading: (Boolean) -> Unit,
    onValidateError: () -> Unit
){
    val searchPlateSuccess = includeMainDataVehicleViewModel.searchPlateSuccess.observeAsState()
    val loading = includeMainDataVehicleViewModel.loadingSearchPlate.observeAsState()
    val saveVehicleModel = includeMainDataVehicleViewModel.saveVehicleModel.observeAsState()
    // The plate is read directly rather than observed, so a change to it alone does not recompose.
    // It is null while vehicleModel is null.
    val plate = includeMainDataVehicleViewModel.vehicleModel?.plate
    val error = includeMainDataVehicleViewModel.error.observeAsState()

    // The failure flag is true only when searchPlateSuccess holds false; null and true both pass
    // false.
    SearchPlateScreen(
        onManualInputClicked,
        onNextClicked,
        onBackPressed,
        onValidateError,
        loading.value,
        goToVehicleInformation,
        onLoading,
        saveVehicleModel.value,
        plate,
        searchPlateSuccess.value == false,
        error.value
    )
}
