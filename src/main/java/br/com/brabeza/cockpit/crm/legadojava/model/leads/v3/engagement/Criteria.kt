/*
 * Holds one engagement criterion with its status text, title and numeric status id, which stays 0
 * when the JSON lacks IdStatus.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.engagement

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Criteria : Serializable {
    @SerializedName("Status")
    var status: String? = null

    @SerializedName("Titulo")
    var title: String? = null

    @SerializedName("IdStatus")
    var statusId: Int = 0
}
