/*
 * Holds a nullable url; Videos in this package carries it next to a Youtube entry.
 */
package br.com.brabeza.cockpit.datastock.models.db.request

data class Upload(
    val url: String?
)
