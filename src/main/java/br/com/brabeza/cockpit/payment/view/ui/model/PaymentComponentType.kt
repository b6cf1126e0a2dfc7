package br.com.brabeza.cockpit.payment.view.ui.model

/** The input a payment configuration step shows: method options, due-date chips or bank options. */
enum class PaymentComponentType {
    RATIO_PAYMENT_METHOD,
    DATE,
    RATIO_PAYMENT_BANK
}
