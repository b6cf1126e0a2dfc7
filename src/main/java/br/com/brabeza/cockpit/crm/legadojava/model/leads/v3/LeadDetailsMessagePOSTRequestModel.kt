/*
 * Holds a message to post on a negotiation, with its channel and optional vehicle recommendations,
 * under the JSON keys in SerializedName. It is only Serializable and has no getParam of its own.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LeadDetailsMessagePOSTRequestModel(
        _idNegociacao: Int,
        _mensagem: String,
        _idCanal: Int,
        _indicacoesVeiculos: List<VehicleRecommendationModel>?
) : Serializable {

    @SerializedName("idNegociacao")
    var negotiationId: Int = _idNegociacao

    @SerializedName("mensagem")
    var message: String = _mensagem

    @SerializedName("IdCanal")
    var channelId: Int = _idCanal

    /**
     * With Gson's default settings a null list is left out of the output rather than sent as null.
     */
    @SerializedName("indicacoesVeiculos")
    var vehicleRecommendations: List<VehicleRecommendationModel>? = _indicacoesVeiculos

}
