/*
 * Holds a store customer record exchanged as JSON through Gson. The keys mix PascalCase and
 * camelCase, so each must match the payload exactly. Every field is nullable, so a missing key
 * leaves null instead of failing, and Serializable lets instances pass through Java serialization.
 */
package br.com.brabeza.cockpit.crm.domain.paydetails

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Email, Cpf, IdDocumentoTipoPessoa, Nome and DataNascimento are var and can be edited after
 * parsing, while the other fields stay fixed. DataNascimento is kept as a raw string and is never
 * parsed here.
 */
data class ClienteLoja(
        @SerializedName("PossuiCreditoPreAprovado")
        val possuiCreditoPreAprovado: Boolean?=null,
        @SerializedName("Email")
        var email: String?=null,
        @SerializedName("IdClienteLoja")
        val idClienteLoja: Int?=null,
        @SerializedName("Estado")
        val estado: String?=null,
        @SerializedName("Cidade")
        val cidade: String?=null,
        @SerializedName("IdErro")
        val idErro: Int?=null,
        @SerializedName("PossuiCpfIgualMerge")
        val possuiCpfIgualMerge: Boolean?=null,
        @SerializedName("PossuiEmailIgualMerge")
        val possuiEmailIgualMerge: Boolean?=null,
        @SerializedName("flagFinanciamentoLigada")
        val flagFinanciamentoLigada: Boolean?=null,
        @SerializedName("Cpf")
        var cpf: String?=null,
        @SerializedName("IdDocumentoTipoPessoa")
        var idDocumentoTipoPessoa: Int?=null,
        @SerializedName("possuiMerge")
        val possuiMerge: Boolean?=null,
        @SerializedName("Nome")
        var nome: String?=null,
        @SerializedName("DataNascimento")
        var dataNascimento: String?=null,
        @SerializedName("realizarMerge")
        val realizarMerge: Boolean?=null,
        @SerializedName("Enriquecido")
        val enriquecido: Boolean?=null
): Serializable
