/*
 * Regionalization flags; active cannot be reassigned, but the other two can.
 */
package br.com.brabeza.cockpit.datastock.models

data class Regionalization (
    var regionalized: Boolean,
    var default: Boolean,
    val active: Boolean
)
