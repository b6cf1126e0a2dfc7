/*
 * Contract that every UI state meets: it exposes an error, possibly null.
 */
package br.com.brabeza.cockpit.core.base

interface BaseUiState {
    val error: Any?
}
