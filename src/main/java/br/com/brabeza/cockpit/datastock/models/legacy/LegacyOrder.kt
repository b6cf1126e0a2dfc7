/*
 * Gson maps this immutable entry from key, name, type, options and Erros fields.
 */
package br.com.brabeza.cockpit.datastock.models.legacy

import com.google.gson.annotations.SerializedName

/**
 * Erros is List<Any>, so its elements are deserialized as generic values.
 */
data class LegacyOrder(
    @SerializedName("Erros")
    val erros: List<Any>,
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("options")
    val options: List<String>,
    @SerializedName("type")
    val type: String
)
