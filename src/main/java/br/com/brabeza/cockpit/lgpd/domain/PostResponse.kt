/*
 * Reply that carries a success flag and a string in data.
 */
package br.com.brabeza.cockpit.lgpd.domain

data class PostResponse(
    val success: Boolean,
    val data: String
)
