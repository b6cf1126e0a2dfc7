/*
 * Declares four constants, NONE and three others, with no fields.
 */
package br.com.brabeza.cockpit.payment.viewModel

enum class TryAgainType {
    NONE,
    UPDATE_PAYMENT_CONFIG,
    GET_PAYMENT_DAYS,
    GET_PAYMENT_CONFIG
}
