/*
 * Wraps a legacy reply: Gson reads "Sucesso" into the flag and "Retorno" into a list of T.
 */
package br.com.brabeza.cockpit.datastock.models.legacy

import com.google.gson.annotations.SerializedName

data class LegacyBaseResponse<T>(
        @field:SerializedName("Sucesso")
        val sucess: Boolean,
        @field:SerializedName("Retorno")
        val response: List<T>
)
