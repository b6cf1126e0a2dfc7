package br.com.brabeza.cockpit.notification

/**
 * The notification module's entry point; the environment that BuildConstants selects for it.
 */
class BrabezaNotification {
    enum class Environment {
        HK,
        AZUL,
        PROD
    }
}
