/*
 * Gson-mapped record for the Email, Id and NomeFantasia keys; if a key is absent, Id stays 0 and
 * the strings stay null.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Revenda() : Serializable {

    @SerializedName("Email")
    var email: String? = null

    @SerializedName("Id")
    var id = 0

    @SerializedName("NomeFantasia")
    var nomeFantasia: String? = null
}
