/*
 * Holds one lead as Gson reads it from capitalized JSON keys, with numeric fields defaulting to 0
 * and flags to false when a key is missing. toString prints every field for inspection.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

class StoreFlowMergeModel {
    @SerializedName("IdPartner")
    var idPartner = 0

    @SerializedName("EngajamentoVisivel")
    var isEngajamentoVisivel = false

    /**
     * Starts as a new ClienteLoja, so a payload without this key still leaves an object here. Gson
     * sets fields directly, so an explicit JSON null can still end up in this non-null property.
     */
    @SerializedName("ClienteLoja")
    var clienteLoja = ClienteLoja()

    /**
     * Unlike the other keys, this one starts with a lowercase letter. Gson matches serialized
     * names by exact case, so the payload must use this spelling.
     */
    @SerializedName("idLeadAtivo")
    var idLeadAtivo = 0

    @SerializedName("DiasSemInteracao")
    var diasSemInteracao = 0

    @SerializedName("IdClienteLoja")
    var idClienteLoja = 0

    @SerializedName("NegociacaoFutura")
    var negociacaoFutura = 0

    @SerializedName("BloquearDadosCliente")
    var isBloquearDadosCliente = false

    @SerializedName("IdStatusNegociacao")
    var idStatusNegociacao = 0

    @SerializedName("TempoRespostaExcedido")
    var isTempoRespostaExcedido = false

    @SerializedName("Respondido")
    var respondido = 0

    @SerializedName("PossuiCompromisso")
    var isPossuiCompromisso = false

    @SerializedName("ValorLeadAgregado")
    var valorLeadAgregado: String? = null

    /**
     * Elements are typed Any, so Gson fills the list with its generic types (maps, lists, doubles,
     * strings) rather than a specific model.
     */
    @SerializedName("Interacoes")
    var interacoes: List<Any>? = null

    @SerializedName("IdKanbanColuna")
    var idKanbanColuna = 0

    @SerializedName("IdNegociacao")
    var idNegociacao = 0

    @SerializedName("DataUltimaResposta")
    var dataUltimaResposta: String? = null

    /**
     * Each value is wrapped in single quotes, so a null shows as 'null'. Boolean properties appear
     * without their is prefix. clienteLoja and interacoes print through their own toString.
     */
    override fun toString(): String {
        return "StoreFlowMergeModel{" +
                "idPartner = '" + idPartner + '\'' +
                ",engajamentoVisivel = '" + isEngajamentoVisivel + '\'' +
                ",clienteLoja = '" + clienteLoja + '\'' +
                ",idLeadAtivo = '" + idLeadAtivo + '\'' +
                ",diasSemInteracao = '" + diasSemInteracao + '\'' +
                ",idClienteLoja = '" + idClienteLoja + '\'' +
                ",negociacaoFutura = '" + negociacaoFutura + '\'' +
                ",bloquearDadosCliente = '" + isBloquearDadosCliente + '\'' +
                ",idStatusNegociacao = '" + idStatusNegociacao + '\'' +
                ",tempoRespostaExcedido = '" + isTempoRespostaExcedido + '\'' +
                ",respondido = '" + respondido + '\'' +
                ",possuiCompromisso = '" + isPossuiCompromisso + '\'' +
                ",valorLeadAgregado = '" + valorLeadAgregado + '\'' +
                ",interacoes = '" + interacoes + '\'' +
                ",idKanbanColuna = '" + idKanbanColuna + '\'' +
                ",idNegociacao = '" + idNegociacao + '\'' +
                ",dataUltimaResposta = '" + dataUltimaResposta + '\'' +
                "}"
    }
}
