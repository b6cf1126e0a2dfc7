package br.com.brabeza.cockpit.datastock.models.enum_

/**
 * Each channel carries a fixed numeric id.
 */
enum class Channels(val id: Int) {
    BRABEZA(4),
    SITE(17)
}
