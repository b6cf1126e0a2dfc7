/*
 * Generic serializable envelope pairing a success flag with a typed data payload; both fields are
 * required when decoding.
 */
package br.com.brabeza.networkshared.model

import kotlinx.serialization.Serializable

@Serializable
data class BaseCockpitResponse<T>(
    val success: Boolean,
    val data: T
)
