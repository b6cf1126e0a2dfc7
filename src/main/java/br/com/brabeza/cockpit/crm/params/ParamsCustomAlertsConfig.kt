/*
 * Describes the custom alerts section: an optional alert list, the master switch state, whether
 * system notifications are on, and callbacks for the master and per-alert toggles.
 */
package br.com.brabeza.cockpit.crm.params

import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsCRMModel
import java.util.ArrayList

data class ParamsCustomAlertsConfig(
    val listAlerts: ArrayList<ConfigurationAlertsCRMModel>?,
    val isAlertsChecked: Boolean,
    val onAlertChange: (enable: Boolean) -> Unit,
    val onConfigurationAlertChange: (alertCRM: ConfigurationAlertsCRMModel) -> Unit,
    val systemNotificationEnabled: Boolean,
)
