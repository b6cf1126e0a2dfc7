/*
 * Groups fixed values written by putAdobeBaseProperties: country ids matched against the token
 * tenant, the cockpit domain, client types and login-status flags.
 */
package br.com.brabeza.tracking.analytics.interfaces

class WMAdobeCustomProperties {

    enum class Countries(val id: Int) {
        ARGENTINA(32),
        BRASIL(76),
        CHILE(152),
        COLOMBIA(170),
        PERU(604);
    }

    enum class Environments(val value: String) {
        COCKPIT("dornetec.com.br")
    }

    enum class ClientTypes {
        PJ,
        PF
    }

    enum class LoginStatus(val status: String){
        LOGGED_IN("1"),
        LOGGED_OFF("0")
    }
}
