/*
 * Groups optional integer ids for each media channel inside a nullable Media holder.
 */
package br.com.brabeza.cockpit.core.domain

data class InternationalIds(
    var media: Media? = null
) {
    data class Media (
        var mercadolivre: Int? = null,
        var whatsapp: Int? = null
    )
}
