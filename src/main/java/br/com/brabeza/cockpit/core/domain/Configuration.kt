/*
 * Mutable settings holder whose optional Intercom block carries an API key and app ID, both empty
 * by default.
 */
package br.com.brabeza.cockpit.core.domain

data class Configuration(
    var intercom: Intercom? = null
) {
    data class Intercom(
        var apiKey: String = "",
        var appId: String = ""
    )
}
