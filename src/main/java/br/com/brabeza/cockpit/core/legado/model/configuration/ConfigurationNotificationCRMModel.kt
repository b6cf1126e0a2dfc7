/*
 * Holds one notification setting deserialized by Gson, mapping the annotated JSON keys onto an id,
 * active flag and name.
 */
package br.com.brabeza.cockpit.core.legado.model.configuration

import com.google.gson.annotations.SerializedName

class ConfigurationNotificationCRMModel {
    @SerializedName("IdNotificacao")
    var id: Int = 0
    @SerializedName("Ativo")
    var isAtivo: Boolean = false
    @SerializedName("NomeNotificacao")
    var name: String? = null
}
