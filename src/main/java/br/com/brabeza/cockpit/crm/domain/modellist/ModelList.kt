/*
 * Holds one model entry that Gson reads from the JSON keys Erros, Id, Nome and AnosModelo; every
 * field is nullable, so an absent key stays null.
 */
package br.com.brabeza.cockpit.crm.domain.modellist

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ModelList(
        @SerializedName("Erros")
        val erros: List<Any>?=null,
        @SerializedName("Id")
        val iDModelo: Int?=null,
        @SerializedName("Nome")
        val nomeModelo: String?=null,
        @SerializedName("AnosModelo")
        val anoModelo: List<Int>?=null
): Serializable{

}
