/*
 * Describes one attachment read from Gson JSON, with each field mapped to a server key and
 * defaulting to "" when that key is missing.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Anexos : Serializable {

    @SerializedName("Arquivo")
    var arquivo: String = ""

    @SerializedName("Extensao")
    var extensao: String = ""

    @SerializedName("Titulo")
    var titulo: String = ""

    @SerializedName("Thumbnail")
    var thumbnail: String = ""
}
