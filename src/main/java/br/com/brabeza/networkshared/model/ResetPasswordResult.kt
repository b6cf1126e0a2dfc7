/*
 * Password-reset response; both fields default to null when absent from the JSON.
 */
package br.com.brabeza.networkshared.model

import kotlinx.serialization.Serializable

@Serializable
class ResetPasswordResult(
    val success: Boolean? = null,
    val data: String? = null,
)
