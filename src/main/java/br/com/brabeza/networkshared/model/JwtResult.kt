/*
 * Deserializes a response whose "Result" object carries a jwt string and a status string.
 */
package br.com.brabeza.networkshared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JwtResult(
    @SerialName("Result"
    ) val result: JwtModelResult
) {
    @Serializable
    data class JwtModelResult(
        val jwt: String,
        val status: String
    )
}
