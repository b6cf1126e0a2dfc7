/*
 * Lists four network environments as enum constants: DEV, HK, PROD, AZUL.
 */
package br.com.brabeza.network

enum class BrabezaNetworkEnvironment {
    DEV,
    HK,
    PROD,
    AZUL
}
