/*
 * Common contract for API error bodies that expose a displayable message or null.
 */
package br.com.brabeza.networkshared.model

import dev.icerock.moko.resources.desc.RawStringDesc

/**
 * Define um erro comum resultante de uma chamada de API.
 */
interface NetworkErrorModel {
    fun getError(): RawStringDesc?
}
