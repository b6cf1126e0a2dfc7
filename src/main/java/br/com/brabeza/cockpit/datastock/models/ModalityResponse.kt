/*
 * Wraps a response whose only content is the boolean data field.
 */
package br.com.brabeza.cockpit.datastock.models

class ModalityResponse(
        val data: Boolean
)
