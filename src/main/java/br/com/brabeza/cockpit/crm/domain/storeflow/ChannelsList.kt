package br.com.brabeza.cockpit.crm.domain.storeflow

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class representing a channel's info in the API response
 */
data class ChannelsList(
    @SerializedName("Descricao")
    var descricao: String? = null,

    @SerializedName("IdCanal")
    var idCanal: Int? = null
) : Serializable
