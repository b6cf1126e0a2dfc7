/*
 * Serializable request body carrying a single required cockpitKey string.
 */
package br.com.brabeza.networkshared.model

import kotlinx.serialization.Serializable

@Serializable
data class CockpitKeyRequest(
    val cockpitKey: String,
)
