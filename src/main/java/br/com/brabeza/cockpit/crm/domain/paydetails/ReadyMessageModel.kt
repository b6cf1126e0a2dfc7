/*
 * Holds one ready-made message record read from JSON, with Gson mapping each capitalized key to
 * its property and Serializable letting the whole record be written out through Java
 * serialization.
 */
package br.com.brabeza.cockpit.crm.domain.paydetails

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The creation date stays the raw JSON string; nothing here parses it into a date.
 */
data class ReadyMessageModel (
    @SerializedName("IdMensagemPronta")
    var idMensagemPronta : Int,
    @SerializedName("Titulo")
    var titulo : String,
    @SerializedName("Corpo")
    var corpo : String,
    @SerializedName("IdPartner")
    var idPartner : Int,
    @SerializedName("IdUsuario")
    var idUsuario : Int,
    @SerializedName("IdPerfilUsuario")
    var idPerfilUsuario : Int,
    @SerializedName("NomeUsuario")
    var nomeUsuario : String,
    @SerializedName("IdGrupo")
    var idGrupo : Int,
    @SerializedName("DataCriacao")
    var dataCriacao : String,
    @SerializedName("Editavel")
    var editavel : Boolean
) : Serializable
