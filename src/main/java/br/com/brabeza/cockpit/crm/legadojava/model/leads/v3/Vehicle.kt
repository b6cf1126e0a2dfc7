/*
 * Holds the vehicle data attached to a lead as a Gson-mapped model, where each @SerializedName
 * key, not the Kotlin property name, is the JSON property read and written.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being a data class, equals, hashCode and copy cover every constructor property. Only model is
 * nullable and has a default. Java serialization of a Vehicle also serializes its simulation
 * field, so Simulation must itself be Serializable for writeObject to succeed.
 */
data class Vehicle(
    @SerializedName("IdLead")
    var idLead: Long,
    @SerializedName("LeadCobravel")
    var leadCobravel: Boolean,
    @SerializedName("IdVeiculoEstoque")
    var vehicleStockId: Long,
    @SerializedName("IdAnuncio")
    var adId: Long,
    @SerializedName("Marca")
    var brand: String,
    @SerializedName("Modelo")
    var model: String? = null,
    @SerializedName("Versao")
    var version: String,
    @SerializedName("PrecoVeiculo")
    var priceVehicle: Float,
    @SerializedName("Cor")
    var color: String,
    @SerializedName("Placa")
    var licensePlate: String,
    @SerializedName("Foto")
    var photo: String,
    @SerializedName("AnoModelo")
    var modelYear: Long,
    @SerializedName("AnoFabricacao")
    var manufactureYear: Long,
    @SerializedName("isZeroKM")
    var isZeroKm: Long,
    @SerializedName("Quilometragem")
    var mileage: Long,
    @SerializedName("EnderecoFoto")
    var photoAddress: String,
    @SerializedName("Chassi")
    var chassis: String,
    @SerializedName("Renavam")
    var renavam: String,
    @SerializedName("TipoVeiculo")
    var vehicleType: Long,
    @SerializedName("LinkAnuncio")
    var adLink: String,
    @SerializedName("Simulacao")
    var simulation: Simulation
) : Serializable
