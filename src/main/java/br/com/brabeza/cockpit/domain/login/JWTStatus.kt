/*
 * Pairs each of two JWT states with a fixed text value.
 */
package br.com.brabeza.cockpit.domain.login

enum class JWTStatus(val text:String) {
    PENDING("Pendente"),
    EXPIRED("senhaExpirada")
}
