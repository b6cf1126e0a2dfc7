/*
 * Decodes a socket error body whose "Messages" field becomes the error text that NetworkErrorModel
 * exposes.
 */
package br.com.brabeza.networkshared.socket

import br.com.brabeza.networkshared.model.NetworkErrorModel
import dev.icerock.moko.resources.desc.Raw
import dev.icerock.moko.resources.desc.RawStringDesc
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SocketErrorModel(
    @SerialName("Messages") val messages: String = "",
) : NetworkErrorModel {
    /**
     * Wraps the raw text again on every read, with no resource lookup.
     */
    override fun getError(): RawStringDesc = StringDesc.Raw(messages)
}
