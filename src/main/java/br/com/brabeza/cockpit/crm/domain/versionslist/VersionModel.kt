/*
 * Gson-read, serializable record of a vehicle version: its id, its name and the model years listed
 * for it.
 */
package br.com.brabeza.cockpit.crm.domain.versionslist

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VersionModel(
    @SerializedName("Id") val id: Int? = null,
    @SerializedName("AnosModelo") val anosModelo: List<String>? = null,
    @SerializedName("Nome") val nome: String? = null
): Serializable
