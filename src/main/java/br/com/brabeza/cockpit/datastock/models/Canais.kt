/*
 * Holds one record of the listing channels that are switched on, as read from JSON by Gson. Each
 * @SerializedName ties a JSON key to a Kotlin property, and some channels pair their Boolean flag
 * with a Long ad code. Being Serializable lets the whole record, with its list of error messages,
 * pass through Java serialization.
 */
package br.com.brabeza.cockpit.datastock.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is non-null and has no default. Gson leaves any missing key at the JVM default
 * instead of rejecting it: false for a flag, 0 for a code, and null for the error list even though
 * its type is non-null.
 */
data class Canais(
    @SerializedName("BIT_BrabeZa") val bitBrabeZa: Boolean,
    @SerializedName("Cod_Anuncio_BrabeZa") val codAnuncioBrabeZa: Long,
    @SerializedName("BIT_ICarros") val bitICarros: Boolean,
    @SerializedName("Cod_Anuncio_ICarros") val codAnuncioICarros: Long,
    @SerializedName("BIT_MeuCarroNovo") val bitMeuCarroNovo: Boolean,
    @SerializedName("Cod_Anuncio_MeuCarroNovo") val codAnuncioMeuCarroNovo: Long,
    @SerializedName("BIT_MercadoLivre") val bitMercadoLivre: Boolean,
    @SerializedName("BIT_ZAP") val bitZap: Boolean,
    @SerializedName("Cod_Anuncio_ZAP") val codAnuncioZAP: Long,
    @SerializedName("BIT_PrimeiraMao") val bitPrimeiraMao: Boolean,
    @SerializedName("Cod_Anuncio_PrimeiraMao") val codAnuncioPrimeiraMao: Long,
    @SerializedName("BIT_Folha") val bitFolha: Boolean,
    @SerializedName("Cod_Anuncio_Folha") val codAnuncioFolha: Long,
    @SerializedName("BIT_CarClick") val bitCarClick: Boolean,
    @SerializedName("BIT_ShopFacil") val bitShopFacil: Boolean,
    @SerializedName("BIT_ChavesnaMao") val bitChavesnaMao: Boolean,
    @SerializedName("BIT_Vrum") val bitVrum: Boolean,
    @SerializedName("BIT_DiariodoNordeste") val bitDiariodoNordeste: Boolean,
    @SerializedName("BIT_CompreBlindados") val bitCompreBlindados: Boolean,
    @SerializedName("BIT_SoCarrao") val bitSoCarrao: Boolean,
    @SerializedName("BIT_CarroBrasil") val bitCarroBrasil: Boolean,
    @SerializedName("BIT_MeuCarango") val bitMeuCarango: Boolean,
    @SerializedName("BIT_Destaque_Zap") val bitDestaqueZap: Boolean,
    @SerializedName("BIT_Destaque_PrimeiraMao") val bitDestaquePrimeiraMao: Boolean,
    @SerializedName("Erros") val erros: List<String>
) : Serializable
