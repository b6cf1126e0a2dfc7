package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson binds fields by the SerializedName keys, so renaming a property is safe but changing a key
 * breaks parsing of that field.
 */
class Registros() : Serializable {

    @SerializedName("NegociacaoAnonima")
    var anonymousTrading: Boolean? = null

    @SerializedName("Audio")
    var audio: AudioModel? = null

    @SerializedName("DataCompromisso")
    var dataCompromisso: String? = null

    @SerializedName("DiasSemInteracao")
    var diasSemInteracao: Int = 0

    @SerializedName("IdClienteLoja")
    var idClienteLoja = 0

    @SerializedName("IdKanbanColuna")
    var idKanbanColuna: Int = 0

    /**
     * This key starts lowercase unlike the others, so it must match the payload exactly.
     */
    @SerializedName("idLeadAtivo")
    var idLeadAtivo = 0

    @SerializedName("IdNegociacao")
    var idNegociacao: Int = 0

    /** The negotiation's situation; 3 is a finished one. */
    @SerializedName("IdSituacao")
    var idSituacao: Int = 0

    @SerializedName("IdVeiculo")
    var idVeiculo: Int = 0

    @SerializedName("InteracoesNaoVisualizadas")
    var interacoesNaoVisualizadas: Int = 0

    @SerializedName("BloquearDadosCliente")
    var isBloquearDadosCliente = false

    /**
     * A val still receives the parsed value through Gson's reflective field write, though Kotlin
     * code cannot reassign it.
     */
    @SerializedName("TempoRespostaExcedido")
    val isTempoRespostaExcedido = false

    @SerializedName("AgendaVirtual")
    val isVirtualSchedule = false

    @SerializedName("MensagemAceiteRecusa")
    var mensagemAceiteRecusa: MensagemAceiteRecusa? = null

    @SerializedName("NegociacaoFutura")
    var negociacaoFutura: Int = 0

    @SerializedName("PossuiCompromisso")
    var possuiCompromisso = false

    @SerializedName("Respondido")
    var respondido: Int = 0

    @SerializedName("Revenda")
    var revenda: Revenda? = null

    @SerializedName("TempoEsperaCliente")
    var tempoEsperaCliente: String? = null

    @SerializedName("ClienteLoja")
    var clienteLoja: ClienteLoja = ClienteLoja()

    @SerializedName("DataInclusao")
    var dataInclusao: String = ""

    @SerializedName("NomeKanbanColuna")
    var nomekanbanColuna: String = ""

    @SerializedName("NomeVendedorResponsavel")
    var nomeVendedorResponsavel: String = ""

    @SerializedName("VeiculoInteresse")
    var veiculoInteresse: VeiculoInteresse = VeiculoInteresse()

    @SerializedName("Interacoes")
    var interacoes: List<Interacoes> = arrayListOf()

    /**
     * Non-null defaults hold only when the key is absent; an explicit JSON null overwrites them
     * with null despite the non-null type.
     */
    @SerializedName("Leads")
    var leads: Array<Leads> = arrayOf()

    @SerializedName("Score")
    var score: Score = Score()

    @SerializedName("TempoParaAprovacao")
    var tempoParaAprovacao: String = ""

    @SerializedName("Integradores")
    var integradores: Array<Integradores> = arrayOf()

    /**
     * Declared as ArrayList, so Gson builds an ArrayList here; interacoes, typed List, may get a
     * different list class.
     */
    @SerializedName("Motivos")
    var motivos: ArrayList<MotivosModel> = arrayListOf()

    @SerializedName("Campanha")
    var campanha: Campanha = Campanha()

    @SerializedName("ValorLeadAgregado")
    var valorLeadAgregado: String = ""

    @SerializedName("DetalhePagamento")
    var detalhePagamento: DetalhePagamento = DetalhePagamento()

    @SerializedName("InteracoesAtualizadas")
    var interacoesAtualizadas: List<Interacoes> = emptyList()

    @SerializedName("Agendamentos")
    val agendamentos: Array<Agendamentos> = arrayOf()
}
