/*
 * Gives each tracking property the string used as its map key.
 */
package br.com.brabeza.tracking.analytics.interfaces

interface WMCustomProperties {
    val value: String
}
