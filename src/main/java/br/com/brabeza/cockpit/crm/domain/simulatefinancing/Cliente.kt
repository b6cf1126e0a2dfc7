/*
 * Customer contact and licensing data that Gson maps from capitalized JSON keys.
 */
package br.com.brabeza.cockpit.crm.domain.simulatefinancing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All defaults give a no-arg constructor, so absent keys stay empty strings, or null for
 * outraPessoa.
 */
data class Cliente(
    @SerializedName("Email") var email: String? = "",
    @SerializedName("OutraPessoa") var outraPessoa: Boolean? = null,
    @SerializedName("DataNascimento") var dataNascimento: String? = "",
    @SerializedName("Telefone") var telefone: String? = "",
    @SerializedName("CPF") var cPF: String? = "",
    @SerializedName("EstadoLicenciamento") var estadoLicenciamento: String? = ""
) : Serializable
