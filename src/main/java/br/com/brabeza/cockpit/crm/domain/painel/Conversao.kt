/*
 * Conversion summary bound by Gson: the store, user, best seller and worst seller each arrive as
 * plain strings under snake_case Portuguese keys.
 */
package br.com.brabeza.cockpit.crm.domain.painel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Conversao : Serializable {

    @SerializedName("melhor_vendedor")
    var bestSeller: String? = null

    @SerializedName("loja")
    var loja: String? = null

    @SerializedName("usuario")
    var user: String? = null

    @SerializedName("pior_vendedor")
    var worstSeller: String? = null
}
