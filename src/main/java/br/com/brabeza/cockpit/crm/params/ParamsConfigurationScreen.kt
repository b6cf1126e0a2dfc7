/*
 * Gathers the parameter groups for the configuration screen: toolbar, menu items, custom alerts,
 * rating and store cell.
 */
package br.com.brabeza.cockpit.crm.params

data class ParamsConfigurationScreen(
    val paramsToolBar: ParamsToolBar,
    val paramsItemsMenuConfig: ParamsItemsMenuConfig,
    val paramsCustomAlertsConfig: ParamsCustomAlertsConfig,
    val paramsRatingConfig: ParamsRatingConfig,
    val paramsCellConfigStore: ParamsCellConfigStore,
)
