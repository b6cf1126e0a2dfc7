/*
 * Serializable result whose fields all have defaults, so absent keys decode to false or null.
 */
package br.com.brabeza.networkshared.model

import kotlinx.serialization.Serializable

@Serializable
class ChangePassword(
    val success: Boolean = false,
    val data: String? = null,
    val errors: String? = null
)
