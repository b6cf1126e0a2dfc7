/*
 * Gson-mapped Serializable score record. Absent keys fall back to 0 or an empty string; valor
 * alone is nullable and stays null when missing.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Score : Serializable
{
	@SerializedName("IdLeadScore")
	var idLeadScore: Int = 0

	@SerializedName("Temperatura")
	var temperatura: Int = 0

	@SerializedName("Valor")
	var valor: String? = null

	@SerializedName("TemperaturaDescricao")
	var temperaturaDescricao: String = ""
}
