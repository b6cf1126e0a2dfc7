/*
 * Gson model of a user's CRM notification and alert settings, each held as a list of configuration
 * entries.
 */
package br.com.brabeza.cockpit.crm.models

import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsCRMModel
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationNotificationCRMModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Nothing has a default, so a missing key leaves its list null despite the non-null type.
 */
data class UserNotificationSettings(
    @SerializedName("usuarioTipoNotificacao")
    val notificationTypes: ArrayList<ConfigurationNotificationCRMModel>,

    @SerializedName("usuarioTipoAlerta")
    val alertTypes: ArrayList<ConfigurationAlertsCRMModel>
) : Serializable
