/*
 * Request body for a send-message POST, serialized by Gson under the camelCase keys shown. One
 * object carries the negotiation and channel ids, the text, optional attachments and vehicle
 * recommendations, and optional template data.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * external defaults to true, so a request built without it is sent as external. Attachments,
 * recommendations, provider, templateName and placeHolders default to null, and Gson's default
 * settings omit null fields from the JSON.
 */
class SendMessagePOSTRequestModel(
    @SerializedName("negotiationId")
	var negotiationId: Int = 0,
    @SerializedName("message")
	var message: String = "",
    @SerializedName("channelId")
	var channelId: Int = 0,
    @SerializedName("external")
	var external: Boolean = true,
    @SerializedName("attachments")
	var attachments: List<SendMessageAttachmentModel>? = null,
    @SerializedName("method")
	var method: String = "",
    @SerializedName("vehicleRecommendations")
	var vehicleRecommendations: List<SendMessageVehicleRecommendationModel>? = null,
    @SerializedName("provider")
	var provider: Int? = null,
    @SerializedName("templateName")
	var templateName: String? = null,
    @SerializedName("placeHolders")
	var placeHolders: List<String>? = null
) : Serializable
