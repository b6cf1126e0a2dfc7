/*
 * Holds an audio URL and a status string read by Gson, both empty when the JSON omits them.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AudioModel : Serializable {

    @SerializedName("url_audio")
    var url_audio: String = ""

    @SerializedName("status")
    var status: String = ""
}
