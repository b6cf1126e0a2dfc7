/*
 * Holds one contact phone entry, its type and its number as strings. Both are empty when the JSON
 * omits them.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TelefonesContato : Serializable {
    @SerializedName("Tipo")
    var tipo = ""

    @SerializedName("NumeroTelefone")
    var numeroTelefone = ""
}
