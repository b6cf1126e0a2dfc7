/*
 * Holds one interaction of a negotiation as Gson reads it from JSON, with each property bound to
 * the key in its SerializedName. It is Serializable, so it can be passed whole. Keys missing from
 * the JSON leave the defaults: 0, false, empty strings and arrays, or null.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Interacoes : Serializable {

    @SerializedName("IdNegociacaoInteracao")
    var idNegociacaoInteracao: Int = 0
    @SerializedName("IdNegociacao")
    var idNegociacao: Int = 0
    @SerializedName("IdCanal")
    var idCanal: Int = 0
    @SerializedName("IdInteracaoTipo")
    var idInteracaoTipo: Int = 0
    @SerializedName("IdStatusMensagem")
    var idStatusMensagem: Int = 0
    @SerializedName("InteracaoVendedor")
    var isInteracaoVendedor: Boolean = false
    @SerializedName("NomeVendedor")
    var nomeVendedor: String = ""
    @SerializedName("Mensagem")
    var mensagem: String = ""
    @SerializedName("DataInteracao")
    var dataInteracao: String? = null
    @SerializedName("Anexos")
    var anexos: Array<Anexos> = arrayOf()
    @SerializedName("Titulo")
    var titulo: String? = null
    @SerializedName("Audio")
    var audio: AudioModel? = null
    /**
     * When the key is missing this starts as an empty OnlineVideoCall, not null.
     */
    @SerializedName("InteracaoNegociacaoVisitaOnline")
    var videoCallInteraction : OnlineVideoCall = OnlineVideoCall()
}
