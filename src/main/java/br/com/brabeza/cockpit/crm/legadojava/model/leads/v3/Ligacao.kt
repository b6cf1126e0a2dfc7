/*
 * Gson-mapped Serializable record pairing a Status code with an Arquivo string, both non-null by
 * default.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Ligacao : Serializable {
    @SerializedName("Status")
    var status: Int = 0

    @SerializedName("Arquivo")
    var arquivo: String = ""

}
