/*
 * Root of the client 360 response tree. Gson fills it from JSON, and it is passed around as a
 * Serializable object.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Client360Model : Serializable {

    @SerializedName("history")
    var history: History360Model? = null

    /**
     * This field has no SerializedName, so with Gson's default naming it is read from the key
     * "isAllowed". It stays true when that key is absent.
     */
    var isAllowed: Boolean = true
}
