/*
 * Describes one filter by name, options, key and type; each may be null.
 */
package br.com.brabeza.cockpit.datastock.models.legacy

class LegacyFilter (
    val name: String?,
    val options: List<String>?,
    val key: String?,
    val type: String?
)
