/*
 * Error body read from the Messages array, implementing NetworkErrorModel through its first
 * message.
 */
package br.com.brabeza.networkshared.model

import dev.icerock.moko.resources.desc.Raw
import dev.icerock.moko.resources.desc.RawStringDesc
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RefreshTokenErrorModel(
    @SerialName("Messages")
    val messages: List<String>? = null,
) : NetworkErrorModel {

    override fun getError(): RawStringDesc? {
        // A null or empty Messages list gives null, and only the first entry is ever shown.
        return messages?.firstOrNull()?.let { StringDesc.Raw(it) }
    }
}
