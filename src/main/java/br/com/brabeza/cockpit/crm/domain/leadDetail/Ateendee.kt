/*
 * Holds the attendee's "jwtToken", which is an empty string when built without arguments.
 */
package br.com.brabeza.cockpit.crm.domain.leadDetail

import com.google.gson.annotations.SerializedName

data class Ateendee(
    @SerializedName("jwtToken")
    val jwtToken: String = ""
)
