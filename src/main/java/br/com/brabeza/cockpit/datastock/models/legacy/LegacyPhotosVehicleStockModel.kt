/*
 * Gson-bound record of one photo of a stock vehicle in the legacy payload; SerializedName fixes
 * the JSON keys, so renaming Kotlin properties leaves the wire format unchanged.
 */
package br.com.brabeza.cockpit.datastock.models.legacy

import com.google.gson.annotations.SerializedName

data class LegacyPhotosVehicleStockModel(
        @SerializedName("IdFoto") val idFoto: Long,
        @SerializedName("UrlFoto") val urlFoto: String,
        @SerializedName("FotoGrande") val fotoGrande: Boolean,
        @SerializedName("FotoMoldura") val fotoMoldura: Boolean,
        @SerializedName("Ordem") val ordem: Long,
        @SerializedName("CodVeiculo") val codVeiculo: Long,
        @SerializedName("UrlS3") val urlS3: String)
