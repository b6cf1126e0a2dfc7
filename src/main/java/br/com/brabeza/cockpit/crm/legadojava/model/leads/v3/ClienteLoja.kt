/*
 * Holds one store customer as Gson builds it from a JSON payload, with a nested purchase history,
 * a financing simulation and a list of contact phones. Identifiers, dates and nested objects are
 * nullable and stay null when their keys are missing. The boolean flags fall back to false and the
 * error id falls back to 0. Dates are kept as raw strings and are never parsed here.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ClienteLoja : Serializable {
    @SerializedName("ClienteLojaHistorico")
    var clienteLojaHistorico: ClienteLojaHistorico? = null

    @SerializedName("DataAlteracao")
    var dataAlteracao: String? = null

    @SerializedName("DataCadastro")
    var dataCadastro: String? = null

    @SerializedName("EnriquecidoDescricao")
    var enriquecidoDescricao: String? = null

    @SerializedName("IdClienteLoja")
    var idClienteLoja: Int? = null

    @SerializedName("IdDocumentoTipoPessoa")
    var idDocumentoTipoPessoa: Int? = null

    @SerializedName("IdErro")
    var idErro = 0

    @SerializedName("Enriquecido")
    var isEnriquecido = false

    /**
     * This JSON key starts with a lowercase letter, unlike most keys in this class. Gson matches
     * names exactly, so a payload sending FlagFinanciamentoLigada leaves this field false.
     */
    @SerializedName("flagFinanciamentoLigada")
    var isFlagFinanciamentoLigada = false

    @SerializedName("PossuiCpfIgualMerge")
    var isPossuiCpfIgualMerge = false

    @SerializedName("PossuiCreditoPreAprovado")
    var isPossuiCreditoPreAprovado = false

    @SerializedName("PossuiEmailIgualMerge")
    var isPossuiEmailIgualMerge = false

    /**
     * Like realizarMerge below, this field is bound to a lowercase key, so the casing in the
     * payload must match exactly.
     */
    @SerializedName("possuiMerge")
    var isPossuiMerge = false

    @SerializedName("realizarMerge")
    var isRealizarMerge = false

    @SerializedName("SimulacaoFinanciamento")
    var simulacaoFinanciamento: SimulacaoFinanciamento? = null

    @SerializedName("TelefonesContato")
    var telefonesContato: List<TelefonesContato>? = null

    /**
     * This and the personal fields below start empty rather than null. They are still typed
     * nullable because an explicit JSON null overwrites the default.
     */
    @SerializedName("Nome")
    var nome: String? = ""

    @SerializedName("Email")
    var email: String? = ""

    @SerializedName("DataNascimento")
    var dataNascimento: String? = ""

    @SerializedName("Cpf")
    var cpf: String? = ""

    @SerializedName("Estado")
    var estado: String? = ""

    @SerializedName("Cidade")
    var cidade: String? = ""

    /**
     * Builds a debug string from most scalar fields. The nested history, the financing simulation,
     * enriquecidoDescricao and idDocumentoTipoPessoa are left out. Null values print as null, and
     * the phone list uses its own toString.
     */
    override fun toString(): String {
        return ("ClienteLoja{" +
                "possuiCreditoPreAprovado = '" + isPossuiCreditoPreAprovado + '\'' +
                ",email = '" + email + '\'' +
                ",dataNascimento = '" + dataNascimento + '\'' +
                ",telefonesContato = '" + telefonesContato + '\'' +
                ",idClienteLoja = '" + idClienteLoja + '\'' +
                ",dataCadastro = '" + dataCadastro + '\'' +
                ",dataAlteracao = '" + dataAlteracao + '\'' +
                ",estado = '" + estado + '\'' +
                ",cidade = '" + cidade + '\'' +
                ",idErro = '" + idErro + '\'' +
                ",possuiCpfIgualMerge = '" + isPossuiCpfIgualMerge + '\'' +
                ",possuiEmailIgualMerge = '" + isPossuiEmailIgualMerge + '\'' +
                ",flagFinanciamentoLigada = '" + isFlagFinanciamentoLigada + '\'' +
                ",cpf = '" + cpf + '\'' +
                ",possuiMerge = '" + isPossuiMerge + '\'' +
                ",nome = '" + nome + '\'' +
                ",realizarMerge = '" + isRealizarMerge + '\'' +
                ",enriquecido = '" + isEnriquecido + '\'' +
                "}")
    }
}
