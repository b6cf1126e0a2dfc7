/*
 * Gson-mapped, Serializable record of a third party's email, birth date, CPF and name, each a
 * nullable, mutable string defaulting to null.
 */
package br.com.brabeza.cockpit.crm.domain.paydetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The read-only dadosDoTerceiro property nests another instance of this same type under the key
 * DadosDoTerceiro.
 */
data class DadosDoTerceiro(
    @SerializedName("DadosDoTerceiro")
    val dadosDoTerceiro: DadosDoTerceiro? = null,
    @SerializedName("Email")
    var email: String? = null,
    @SerializedName("DataNascimento")
    var dataNascimento: String? = null,
    @SerializedName("CPF")
    var cPF: String? = null,
    @SerializedName("Nome")
    var nome: String? = null
) : Serializable
