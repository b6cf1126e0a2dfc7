/*
 * Holds an engagement status with its percentage, goal and list of Criteria read by Gson;
 * isAllowed has no annotation and starts true, and criteria starts as an empty list.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.engagement

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EngagementModel : Serializable {
    @SerializedName("IdStatus")
    var idStatus: Int = 0

    @SerializedName("Status")
    var status: String? = null

    @SerializedName("Porcentagem")
    var porcentagem: Int = 0

    @SerializedName("Meta")
    var meta: Int = 0

    @SerializedName("Criterios")
    var criteria = ArrayList<Criteria>()

    var isAllowed = true
}
