/*
 * Gson model of one contact phone entry: number and type as strings, id as Int, all nullable and
 * Serializable.
 */
package br.com.brabeza.cockpit.crm.domain.simulatefinancing

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TelefonesContatoItem(

	@field:SerializedName("NumeroTelefone")
	val numeroTelefone: String? = null,

	@field:SerializedName("Tipo")
	val tipo: String? = null,

	@field:SerializedName("IdTelefone")
	val idTelefone: Int? = null
): Serializable
