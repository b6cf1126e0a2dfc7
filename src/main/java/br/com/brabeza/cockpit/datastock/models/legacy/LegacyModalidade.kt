/*
 * Maps one legacy modality record from JSON, with Gson matching each key through the field's
 * SerializedName annotation rather than the Kotlin property name.
 */
package br.com.brabeza.cockpit.datastock.models.legacy

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this object by reflection and does not enforce Kotlin's non-null types, so a key
 * missing from the JSON leaves null in a String or List property and zero in an Int one. Erros
 * keeps its elements untyped.
 */
data class LegacyModalidade(
    @SerializedName("Data")
    val data: String,
    @SerializedName("Erros")
    val erros: List<Any?>,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("IdClienteMidia")
    val idClienteMidia: Int,
    @SerializedName("IdIntegrador")
    val idIntegrador: Int,
    @SerializedName("IdModalidade")
    val idModalidade: String,
    @SerializedName("IdStatusIntegracao")
    val idStatusIntegracao: Int,
    @SerializedName("ModalidadeNomeRevenda")
    val modalidadeNomeRevenda: String,
    @SerializedName("ModalidadeQuantidadeDisponivel")
    val modalidadeQuantidadeDisponivel: Int,
    @SerializedName("ModalidadeQuantidadeTotal")
    val modalidadeQuantidadeTotal: Int,
    @SerializedName("NomeModalidade")
    val nomeModalidade: String,
    @SerializedName("StatusModalidade")
    val statusModalidade: Int,
    @SerializedName("TipoAnuncio")
    val tipoAnuncio: Int,
    @SerializedName("TipoModalidade")
    val tipoModalidade: Int
)
