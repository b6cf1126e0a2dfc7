/*
 * Serializable result with nullable success and data fields that decode to null when their keys
 * are absent.
 */
package br.com.brabeza.networkshared.model

import kotlinx.serialization.Serializable

@Serializable
class ForgotPasswordResult(
    val success: Boolean? = null,
    val data: String? = null,
)
