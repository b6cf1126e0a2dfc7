/*
 * Gson model of one store, mapping Portuguese JSON keys onto English property names.
 */
package br.com.brabeza.cockpit.crm.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a missing JSON key keeps that default; selected has no
 * annotation and is read under its own name.
 */
data class Store(

    @SerializedName("idLoja")
    val storeId: Long = 0,
    @SerializedName("cnpj")
    val cnpj: String = "",
    @SerializedName("cdCliente")
    val clientId: Int = 0,
    @SerializedName("email")
    val email: String = "",
    @SerializedName("razaoSocial")
    val corporateName: String = "",
    @SerializedName("nomeFantasia")
    var tradeName: String = "",
    @SerializedName("estado")
    val state: String = "",

    var selected: Boolean = false
) : Serializable
