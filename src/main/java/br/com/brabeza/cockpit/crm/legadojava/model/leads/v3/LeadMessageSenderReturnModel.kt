/*
 * Reads the reply to sending a message: a success flag, data and error strings. These default to
 * false, an empty DataModel and an empty list.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LeadMessageSenderReturnModel : Serializable {
    @SerializedName("success")
    var success: Boolean = false
    @SerializedName("data")
    var data: DataModel = DataModel()
    @SerializedName("errors")
    var errors: List<String> = ArrayList()
}
