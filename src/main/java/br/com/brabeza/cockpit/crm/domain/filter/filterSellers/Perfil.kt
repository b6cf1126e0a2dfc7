/*
 * Maps the nested Perfil object's Id and Nome keys to nullable properties.
 */
package br.com.brabeza.cockpit.crm.domain.filter.filterSellers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Perfil(
    @SerializedName("Id")
    val id: Int? = null,
    @SerializedName("Nome")
    val nome: String? = null
) : Serializable
