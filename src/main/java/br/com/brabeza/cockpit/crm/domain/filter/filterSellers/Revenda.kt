/*
 * Maps the nested Revenda object's keys, such as RazaoSocial and Cnpj, to nullable properties, and
 * absent keys stay null through the defaults.
 */
package br.com.brabeza.cockpit.crm.domain.filter.filterSellers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Revenda(
    @SerializedName("RazaoSocial")
    val razaoSocial: String? = null,
    @SerializedName("Email")
    val email: String? = null,
    @SerializedName("Cnpj")
    val cnpj: String? = null,
    @SerializedName("NomeFantasia")
    val nomeFantasia: String? = null,
    @SerializedName("Id")
    val id: Int? = null
) : Serializable
