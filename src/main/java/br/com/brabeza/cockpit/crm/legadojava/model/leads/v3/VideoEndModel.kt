/*
 * Holds a meeting id and a user token, both empty by default. As a data class, its equality and
 * toString include both values.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VideoEndModel(
    @SerializedName("meetingId")
    var meetingId: String = "",

    @SerializedName("userToken")
    var userToken: String = ""
) : Serializable
