/*
 * Serializable login payload; email, senha and ManterConectado are always encoded, even when they
 * still hold their defaults.
 */
package br.com.brabeza.networkshared.model

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LoginRequest {
    @Required
    var email: String? = null

    @Required
    var senha: String? = null

    @Required
    @SerialName("ManterConectado")
    var isManterConectado = false
    var origin: String? = null
}
