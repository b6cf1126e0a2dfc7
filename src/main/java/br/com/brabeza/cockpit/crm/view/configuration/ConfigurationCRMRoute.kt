/*
 * Renders the CRM configuration screen from the view model's state and wires its user actions back
 * to route callbacks. It collects two flows: the loading flag goes straight to the screen's
 * loading callback, and a ProgressConfiguration state is turned into the parameter objects for the
 * toolbar, menu, alerts, rating and store cell. After the screen is composed, the state's store
 * list is marked with the selected store and handed to the store bottom sheet. Any other state
 * draws nothing.
 */
package br.com.brabeza.cockpit.crm.view.configuration

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import br.com.brabeza.cockpit.crm.params.ParamsCellConfigStore
import br.com.brabeza.cockpit.crm.params.ParamsConfigCRMRoute
import br.com.brabeza.cockpit.crm.params.ParamsConfigurationScreen
import br.com.brabeza.cockpit.crm.params.ParamsCustomAlertsConfig
import br.com.brabeza.cockpit.crm.params.ParamsItemsMenuConfig
import br.com.brabeza.cockpit.crm.params.ParamsRatingConfig
import br.com.brabeza.cockpit.crm.params.ParamsToolBar
import br.com.brabeza.cockpit.crm.viewmodel.configuration.ProgressConfiguration

@Composable
fun ConfigurationCRMRoute(
    route: ParamsConfigCRMRoute
) {
    val configurationCRMViewModel = route.configurationCRMViewModel
    // Kept as a State object rather than read immediately, so the when below reads its current
    // value; both collections stop while the lifecycle is below STARTED.
    val configuration = configurationCRMViewModel.viewState.collectAsStateWithLifecycle()
    val isLoading = configurationCRMViewModel.loadingState.collectAsStateWithLifecycle().value

    val paramsConfigScreen = route.paramsConfigScreen
    val onLoading = paramsConfigScreen.onLoading
    // A null loading value skips the callback, and this runs on every recomposition, whatever the
    // configuration state.
    isLoading?.let { onLoading.invoke(it) }

    when (val state = configuration.value) {
        is ProgressConfiguration -> {
            val paramsToolBar = ParamsToolBar(onBack = { route.navController.navigateUp() })

            val paramsMenu = ParamsItemsMenuConfig(
                itemsMenuConfig = state.itensMenuConfig,
                clickItemMenuConfig = { route.onItemConfigMenuClick(it) }
            )

            val paramsCustomAlerts = ParamsCustomAlertsConfig(
                alertsModel = state.alertsModel.toMutableList(),
                alertIsChecked = state.alertIsChecked,
                onAlertChange = { isChecked -> route.onAlertChange(isChecked) },
                showTitleSystemNotification = { route.showWarningSystemNotification() },
                systemNotificationEnabled = state.systemNotificationEnabled,
            )

            val paramsRatingConfig = ParamsRatingConfig(
                ratingBar = state.ratingBar
            )

            // The saved store name is read again on each recomposition of this state.
            val nameStore = configurationCRMViewModel.sharedPreferencesUtil.get(
                "br.com.brabeza.revendedor.grupo-vision.store-name", ""
            )

            val paramsCellConfigStore = ParamsCellConfigStore(
                nameStore = nameStore,
                onClickSelectStore = paramsConfigScreen.onClickSelectStore,
                onLoading = onLoading,
                isVisible = paramsConfigScreen.isVisible
            )

            ConfigurationScreen(
                paramsConfigurationScreen = ParamsConfigurationScreen(
                    paramsToolBar = paramsToolBar,
                    paramsItemsMenuConfig = paramsMenu,
                    paramsCustomAlertsConfig = paramsCustomAlerts,
                    paramsRatingConfig = paramsRatingConfig,
                    paramsCellConfigStore = paramsCellConfigStore
                )
            )

            // This mutates the state's store objects in place. A store is marked when its id as an
            // Int equals storeIdSelected, or when a store name is saved and its tradeName contains it. For
            // example, storeIdSelected 12 marks the store with id 12.
            state.listStore?.forEach { store ->
                store.isSelected =
                    (store.storeId.toInt() == state.storeIdSelected) ||
                        (nameStore.isNotEmpty() && store.tradeName.contains(nameStore))
            }

            // Called after the marking, so the bottom sheet receives the updated flags.
            state.listStore?.let { list -> route.onShowBottomSheetStore(list) }
        }

        else -> {}
    }
}
