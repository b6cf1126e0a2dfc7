/*
 * Store-side customer record holding identity, contact phones, location, merge and pre-approval
 * flags, an error id and a nested SimulacaoFinanciamento, each bound by Gson through
 * @field:SerializedName keys.
 */
package br.com.brabeza.cockpit.crm.domain.simulatefinancing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a nullable val defaulting to null, so a missing key yields null rather than an
 * error, and telefonesContato may be null instead of an empty list. Gson matches keys exactly, so
 * mixed casing such as Cpf here versus CPF in Cliente, or lowercase possuiMerge, must stay as
 * written.
 */
data class ClienteLoja(

    @field:SerializedName("PossuiCreditoPreAprovado")
    val possuiCreditoPreAprovado: Boolean? = null,

    @field:SerializedName("Email")
    val email: String? = null,

    @field:SerializedName("DataNascimento")
    val dataNascimento: String? = null,

    @field:SerializedName("TelefonesContato")
    val telefonesContato: List<TelefonesContatoItem>? = null,

    @field:SerializedName("IdClienteLoja")
    val idClienteLoja: Int? = null,

    @field:SerializedName("Estado")
    val estado: String? = null,

    @field:SerializedName("Cidade")
    val cidade: String? = null,

    @field:SerializedName("IdErro")
    val idErro: Int? = null,

    @field:SerializedName("PossuiCpfIgualMerge")
    val possuiCpfIgualMerge: Boolean? = null,

    @field:SerializedName("PossuiEmailIgualMerge")
    val possuiEmailIgualMerge: Boolean? = null,

    @field:SerializedName("SimulacaoFinanciamento")
    val simulacaoFinanciamento: SimulacaoFinanciamento? = null,

    @field:SerializedName("flagFinanciamentoLigada")
    val flagFinanciamentoLigada: Boolean? = null,

    @field:SerializedName("Cpf")
    val cpf: String? = null,

    @field:SerializedName("possuiMerge")
    val possuiMerge: Boolean? = null,

    @field:SerializedName("Nome")
    val nome: String? = null,

    @field:SerializedName("realizarMerge")
    val realizarMerge: Boolean? = null,

    @field:SerializedName("Enriquecido")
    val enriquecido: Boolean? = null
) : Serializable
