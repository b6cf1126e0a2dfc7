/*
 * Serializable socket message payload in which negotiationId is optional and defaults to null.
 */
package br.com.brabeza.networkshared.socket

import kotlinx.serialization.Serializable

@Serializable
data class MessageData(
    val sessionToken: String,
    val action: String,
    val negotiationId: Long? = null,
)
