/*
 * Gson-mapped generic envelope: the payload of type T sits under "Retorno", next to a message list
 * and a success flag.
 */
package br.com.brabeza.cockpit.crm.domain.generic

import com.google.gson.annotations.SerializedName

class GenericResponseModel<T> {
        @SerializedName("Mensagens")
        private val messages: List<String>? = null
        @SerializedName("Retorno")
        val mReturn: T? = null
        @SerializedName("Sucesso")
        private val success: Boolean? = null
}
