/*
 * Qualification result read from the JSON keys Descricao and Valor, pairing a non-null text with
 * an integer value.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Qualification(
    @SerializedName("Descricao")
    val description: String,
    @SerializedName("Valor")
    val value: Int
): Serializable
