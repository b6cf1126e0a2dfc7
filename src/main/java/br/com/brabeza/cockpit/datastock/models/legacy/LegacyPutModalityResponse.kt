/*
 * Gson-bound response of a modality update: a success flag, a returned boolean and messages.
 */
package br.com.brabeza.cockpit.datastock.models.legacy

import com.google.gson.annotations.SerializedName

class LegacyPutModalityResponse(
    @SerializedName("Sucesso") val sucess: Boolean,
    @SerializedName("Retorno") val response: Boolean,
    @SerializedName("Mensagens") val message: List<String>
)
