/*
 * Gson maps a JSON object with capitalized Portuguese keys onto this immutable data class, using
 * @SerializedName so each Kotlin property name can differ from its wire key. The nested
 * Modalidades array becomes typed LegacyModalidade elements.
 */
package br.com.brabeza.cockpit.datastock.models.legacy

import com.google.gson.annotations.SerializedName

/**
 * Erros is List<Any>, so Gson builds its elements as generic values, such as maps for objects and
 * Double for numbers. PossuiModalidade and ClassificadoEmManutencao are read as Int, while
 * Importador and Sincronizador are read as booleans.
 */
data class LegacyModalityModel(
    @SerializedName("AfiliadoPadrao")
    val afiliadoPadrao: String,
    @SerializedName("ClassificadoEmManutencao")
    val classificadoEmManutencao: Int,
    @SerializedName("Erros")
    val erros: List<Any>,
    @SerializedName("IconeUrlMidia")
    val iconeUrlMidia: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("IdClienteMidia")
    val idClienteMidia: Int,
    @SerializedName("IdMidia")
    val idMidia: Int,
    @SerializedName("Importador")
    val importador: Boolean,
    @SerializedName("InputDate")
    val inputDate: String,
    @SerializedName("LogoUrlMidia")
    val logoUrlMidia: String,
    @SerializedName("Modalidades")
    val legacyModalidades: List<LegacyModalidade>,
    @SerializedName("NomeMidia")
    val nomeMidia: String,
    @SerializedName("Password")
    val password: String,
    @SerializedName("PossuiModalidade")
    val possuiModalidade: Int,
    @SerializedName("Sincronizador")
    val sincronizador: Boolean,
    @SerializedName("TipoClassificado")
    val tipoClassificado: Int,
    @SerializedName("User")
    val user: String
)
