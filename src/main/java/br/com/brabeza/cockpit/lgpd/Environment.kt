/*
 * Lists three environment constants, HK, AZUL and PROD, by name only.
 */
package br.com.brabeza.cockpit.lgpd

enum class Environment {
    HK,
    AZUL,
    PROD
}
