/*
 * Holds a url, a FieldsModel and a filename from lowercase JSON keys. fields starts as a new
 * FieldsModel rather than null.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UrlModel : Serializable {
    @SerializedName("url")
    var url = ""

    @SerializedName("fields")
    var fields = FieldsModel()

    @SerializedName("filename")
    var filename = ""
}
