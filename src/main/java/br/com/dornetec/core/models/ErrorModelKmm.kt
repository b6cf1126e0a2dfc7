/*
 * Maps a JSON error body's "Messages" array to NetworkErrorModel, exposing its first entry as a
 * raw moko StringDesc.
 */
package br.com.dornetec.core.models

import br.com.brabeza.networkshared.model.NetworkErrorModel
import dev.icerock.moko.resources.desc.Raw
import dev.icerock.moko.resources.desc.RawStringDesc
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A body without "Messages" decodes to an empty list.
 */
@Serializable
class ErrorModelKmm(
    @SerialName("Messages")
    val messages: MutableList<String> = mutableListOf()
) : NetworkErrorModel {
    /**
     * Returns null for an empty list and ignores later entries, so ["a","b"] yields Raw("a").
     */
    override fun getError(): RawStringDesc? {
        val message = messages.firstOrNull()?.let { StringDesc.Raw(it) }

        return message
    }
}
