/*
 * Enumerates channels, each paired with a fixed integer id.
 */
package br.com.brabeza.cockpit.datastock.models.enum_

enum class Channels(val id: Int) {
    BRABEZA(4),
    SITE(17),
    BRABEZA_CONFIG(1),
    OLX(2),
    MERCADOLIVRE(3),
    FACEBOOK(6),
    INSTAGRAM(7)
}
