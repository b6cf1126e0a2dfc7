/*
 * One plan inside a ProductModel: its "idPlano" and the FunctionalityModel entries read from the
 * key spelled "funcioanlidade".
 */
package br.com.brabeza.cockpit.crm.domain.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PlansModel : Serializable {

    @SerializedName("idPlano")
    var planId: Int = 0
    @SerializedName("funcioanlidade")
    var functionalities: List<FunctionalityModel> = listOf()

}
