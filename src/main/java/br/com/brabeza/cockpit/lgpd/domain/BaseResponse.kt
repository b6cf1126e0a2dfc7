/*
 * Envelope that holds one LgpdResponse in its data field.
 */
package br.com.brabeza.cockpit.lgpd.domain

data class BaseResponse(
    val data: LgpdResponse
)
