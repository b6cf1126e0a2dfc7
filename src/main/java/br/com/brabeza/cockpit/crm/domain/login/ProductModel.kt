/*
 * One product in the user's "produtos" list; it links its id to the PlansModel entries found under
 * "planos".
 */
package br.com.brabeza.cockpit.crm.domain.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductModel : Serializable {

    @SerializedName("idProduto")
    var productId: Int = 0
    @SerializedName("planos")
    var plans: List<PlansModel> = listOf()

}
