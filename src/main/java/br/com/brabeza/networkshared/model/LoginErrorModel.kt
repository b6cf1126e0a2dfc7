/*
 * Deserializes a login error body's "Messages" list and exposes its first entry as the error text.
 */
package br.com.brabeza.networkshared.model

import dev.icerock.moko.resources.desc.Raw
import dev.icerock.moko.resources.desc.RawStringDesc
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LoginErrorModel(
    @SerialName("Messages")
    val messages: List<String> = arrayListOf()
) : NetworkErrorModel {
    /**
     * The early return yields null when messages is empty.
     */
    override fun getError(): RawStringDesc? {
        return StringDesc.Raw(messages.firstOrNull() ?: return null)
    }
}
