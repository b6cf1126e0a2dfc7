/*
 * Lists deployment environments, each carrying the short code passed on as its value.
 */
package br.com.brabeza.tracking.common

enum class Environment(val value: String) {
    HK("hml"),
    PRD("prd"),
    AZUL("azl")
}
