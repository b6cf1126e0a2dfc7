/*
 * Holds one vehicle record read from JSON by Gson, with each annotated property mapped to its
 * capitalized key. The last four properties have no annotation, so Gson matches them by their own
 * names, and defaults fill any key missing from the JSON.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a Serializable class, it can only be serialized whole because every property type is
 * serializable too.
 */
data class AssociateVehicleModel(
    @SerializedName("Id")
    var id: Int = 0,

    @SerializedName("TipoVeiculo")
    var tipoVeiculo: Int = 0,

    @SerializedName("Marca")
    var marca: String = "",

    @SerializedName("Modelo")
    var modelo: String = "",

    @SerializedName("Versao")
    var versao: String = "",

    @SerializedName("AnoFabricacao")
    var anoFabricacao: String = "",

    @SerializedName("AnoModelo")
    var anoModelo: String = "",

    @SerializedName("CaminhoImagem")
    var caminhoImagem: String = "",

    @SerializedName("Km")
    var km: String = "",

    @SerializedName("Placa")
    var placa: String = "",

    @SerializedName("Flag0Km")
    var isFlag0km: Boolean = false,

    @SerializedName("IdAnuncioCanal")
    var idAnuncioCanal: String = "",

    var isFlagForaEstoque: Boolean = false,
    var isLastPosition: Boolean = false,
    var isSelected: Boolean = false,
    var urlBrabezaChannel: String= ""
) : Serializable
