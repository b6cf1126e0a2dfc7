/*
 * Mutable login payload serialized with the key names shown.
 */
package br.com.brabeza.networkshared.model

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LoginModel {
    @Required var email: String? = null
    @Required var senha: String? = null
    @Required @SerialName("ManterConectado") var isManterConectado: Boolean = false
    @SerialName("origin") var isInternacional: Boolean = false
}
