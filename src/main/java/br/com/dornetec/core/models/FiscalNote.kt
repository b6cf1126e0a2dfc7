/*
 * Serializable fiscal note data.
 */
package br.com.dornetec.core.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding reads codeRps from the JSON key code_rps; the other keys match the property names.
 */
@Serializable
data class FiscalNote(
    @SerialName("code_rps")
    val codeRps: String,
    val code: String,
    val verification: String,
    val link: String
)
