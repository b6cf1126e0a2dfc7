package br.com.brabeza.cockpit.crm.domain

import java.io.Serializable

/**
 * Serializable socket message carrying a negotiation id with its status id, description and type.
 */
data class SocketResponse(
	val negotiationId: Int?,
	val statusDescription: String?,
	val statusId: String?,
	val type: String?
) : Serializable
