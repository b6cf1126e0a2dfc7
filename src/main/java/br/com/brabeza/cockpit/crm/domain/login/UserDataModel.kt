/*
 * Serializable user profile read by Gson: nullable address strings, a lead-type code, and the
 * product, plan and functionality tree.
 */
package br.com.brabeza.cockpit.crm.domain.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserDataModel : Serializable {

    @SerializedName("cidade")
    var cidade: String? = null
    @SerializedName("uf")
    var uf: String? = null
    @SerializedName("cep")
    var cep: String? = null
    @SerializedName("endereco")
    var endereco: String? = null
    @SerializedName("enderecoNumero")
    var enderecoNumero: String? = null
    /**
     * Starts as an empty list, so callers can iterate it without a null check.
     */
    @SerializedName("produtos")
    var products: List<ProductModel> = listOf()
    @SerializedName("leadsFlTipo")
    var leadsFlTipo: Int = 0
}
