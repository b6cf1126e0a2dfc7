/*
 * Title, message and url for one vehicle recommendation sent inside a message request.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SendMessageVehicleRecommendationModel(
    @SerializedName("title")
	var title: String,
    @SerializedName("message")
	var message: String,
    @SerializedName("url")
	var url: String
) : Serializable
