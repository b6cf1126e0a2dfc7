/*
 * Describes the vehicle a customer is interested in, tied to one negotiation through idNegociacao.
 * Every other value is stored as a string as it arrives from the JSON.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VeiculoInteresse : Serializable {
    @SerializedName("IdNegociacao")
    var idNegociacao = 0

    @SerializedName("Marca")
    var marca = ""

    @SerializedName("Modelo")
    var modelo = ""

    @SerializedName("Versao")
    var versao = ""

    @SerializedName("Placa")
    var placa = ""

    /**
     * The years default to "0" rather than empty, so a missing year reads as zero. Price and
     * mileage stay unformatted strings.
     */
    @SerializedName("AnoModelo")
    var anoModelo = "0"

    @SerializedName("AnoFabricacao")
    var anoFabricacao = "0"

    @SerializedName("PrecoClassificado")
    var precoClassificado = ""

    @SerializedName("Quilometragem")
    var quilometragem = ""

    @SerializedName("Foto")
    var foto = ""
}
