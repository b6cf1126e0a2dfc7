/*
 * Gson wrapper for the payload's urls array; starts as an empty list.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DataModel : Serializable {
    @SerializedName("urls")
    var urls: List<UrlModel> = ArrayList()
}
