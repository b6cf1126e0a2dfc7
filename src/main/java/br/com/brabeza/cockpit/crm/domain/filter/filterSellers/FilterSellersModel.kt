/*
 * Holds one seller record as Gson reads it from JSON, with each property bound to its capitalized
 * key by @SerializedName. Nested Perfil and Revenda objects and the Permissoes integer list are
 * mapped the same way, and all three classes implement Serializable so Java serialization can
 * write the whole object.
 */
package br.com.brabeza.cockpit.crm.domain.filter.filterSellers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves that property null. Only
 * id and nome are var, so they alone can change after construction.
 */
data class FilterSellersModel(
    @SerializedName("DataAtualizacao")
    val dataAtualizacao: String? = null,
    @SerializedName("IdPartner")
    val idPartner: Int? = null,
    @SerializedName("Email")
    val email: String? = null,
    @SerializedName("Perfil")
    val perfil: Perfil? = null,
    @SerializedName("TipoAnuncio")
    val tipoAnuncio: Int? = null,
    @SerializedName("Ativo")
    val ativo: Int? = null,
    @SerializedName("IdGrupo")
    val idGrupo: Int? = null,
    @SerializedName("UltimoLogin")
    val ultimoLogin: String? = null,
    @SerializedName("Telefone")
    val telefone: String? = null,
    @SerializedName("NomeGrupo")
    val nomeGrupo: String? = null,
    @SerializedName("DataInclusao")
    val dataInclusao: String? = null,
    @SerializedName("IdPlano")
    val idPlano: Int? = null,
    @SerializedName("Revenda")
    val revenda: Revenda? = null,
    @SerializedName("Celular")
    val celular: String? = null,
    @SerializedName("PossuiConfiguracaoPendente")
    val possuiConfiguracaoPendente: Boolean? = null,
    @SerializedName("IdErro")
    val idErro: Int? = null,
    @SerializedName("Permissoes")
    val permissoes: List<Int>? = null,
    @SerializedName("Senha")
    val senha: String? = null,
    @SerializedName("IdStatus")
    val idStatus: Int? = null,
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("Nome")
    var nome: String? = null
) : Serializable
