/*
 * One entry of a plan's "funcioanlidade" list; it carries only an id that defaults to 0.
 */
package br.com.brabeza.cockpit.crm.domain.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FunctionalityModel : Serializable {
    @SerializedName("idFuncionalidade")
    var functionalityId: Int = 0
}
