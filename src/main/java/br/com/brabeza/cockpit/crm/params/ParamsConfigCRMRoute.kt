/*
 * Groups what the CRM configuration route needs: alert and menu callbacks, the view model,
 * navigation controller, store cell settings and a hook that opens the store sheet.
 */
package br.com.brabeza.cockpit.crm.params

import androidx.navigation.NavController
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsCRMModel
import br.com.brabeza.cockpit.crm.models.Store
import br.com.brabeza.cockpit.crm.viewmodel.configuration.ConfigurationCRMViewModel
import br.com.brabeza.cockpit.crm.viewmodel.configuration.ItemMenuConfig

/**
 * Only holds references, so every callback runs whatever logic the caller passed in.
 */
data class ParamsConfigCRMRoute(
    val onCheckedAlertChange: (alertCRM: ConfigurationAlertsCRMModel) -> Unit,
    val onItemConfigMenuClick: (icon: ItemMenuConfig) -> Unit,
    val onAlertChange: (enable: Boolean) -> Unit,
    val configurationCRMViewModel: ConfigurationCRMViewModel,
    val navController: NavController,
    val paramsConfigScreen: ParamsCellConfigStore,
    val onShowBottomSheetStore: (branches: List<Store>) -> Unit,
)
