/*
 * Gson model of a buyer with three string fields, each defaulting to empty when its JSON key is
 * missing.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Buyer (
    @SerializedName("Id")
    var Id: String = "",
    @SerializedName("Token")
    var Token: String = "",
    @SerializedName("Mail")
    var Mail: String = ""
): Serializable
