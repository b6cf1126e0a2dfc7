/*
 * Gson serializes this request body using the annotated keys for the integrator, modality, price
 * and ad ids.
 */
package br.com.brabeza.cockpit.datastock.models.legacy

import br.com.brabeza.network.utils.Exclude

import com.google.gson.annotations.SerializedName

class LegacyModalityRequest(
    @SerializedName("IdIntegrador")
    val idIntegration: Long,
    @SerializedName("IdIntegradorModalidade")
    var idIntegrationModality: Long,
    @Exclude
    var integrationName: String? = null,
    @SerializedName("IntegradorPreco")
    val integrationPrice: String,
    @SerializedName("IdAnuncio")
    val idVehicle: Long
)
