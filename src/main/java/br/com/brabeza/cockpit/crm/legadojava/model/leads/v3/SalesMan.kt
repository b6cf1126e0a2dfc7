/*
 * Gson-mapped Serializable data class. Every parameter has a default, so Kotlin generates a no-arg
 * constructor and absent JSON keys leave empty strings.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SalesMan(

		@SerializedName("Id")
		var Id: String = "",
		@SerializedName("Token")
		var Token: String = "",
		@SerializedName("Mail")
		var Mail: String = "") : Serializable
