/*
 * Groups the four environment constants under the BrabezaNetwork namespace class.
 */
package br.com.brabeza.networkshared

class BrabezaNetwork {
    enum class Environment {
        DEV, HK, PROD, AZUL
    }
}
