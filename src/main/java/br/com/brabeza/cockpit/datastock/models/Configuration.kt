/*
 * One configuration entry; every field is nullable and defaults to null.
 */
package br.com.brabeza.cockpit.datastock.models

data class Configuration (
    var id: Int? = null,
    var description: String? = null,
    var status: Boolean? = null,
    var value: String? = null
)
