/*
 * Describes each payment method's configuration flow as an ordered list of step objects, and maps
 * the numeric method id back to its entry.
 */
package br.com.brabeza.cockpit.payment.view.ui.model

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * These three steps are single instances that both methods' lists hold in common.
 */
private val stepMethod = PaymentStep("Forma de pagamento", "Escolha como deseja pagar suas faturas.", PaymentComponentType.RATIO_PAYMENT_METHOD)
private val stepDueDate = PaymentStep("Data de vencimento", "Escolha o melhor dia para o vencimento das faturas.", PaymentComponentType.DATE)
private val stepBank = PaymentStep("Dados bancários", "Informe o banco e a conta para o débito automático.", PaymentComponentType.RATIO_PAYMENT_BANK)

/** The payment methods, with the platform's method id, their option text and icon and the steps of their configuration flow. */
enum class PaymentFlowConfig(val methodId: Int, val textOption: Int, val iconOption: Int, val steps: List<PaymentStep>) {
    // The ticket flow has two steps; automatic debit has three, with the bank step before the due
    // date.
    TICKET(1, R.string.payment_method_ticket, R.drawable.ic_payment_ticket, listOf(stepMethod, stepDueDate)),
    AUTOMATIC_DEBIT(2, R.string.payment_method_automatic_debit, R.drawable.ic_payment_bank, listOf(stepMethod, stepBank, stepDueDate));

    companion object {
        /**
         * Returns the first entry with that id, or null for an unknown id such as 3.
         */
        fun fromMethodId(methodId: Int): PaymentFlowConfig? = entries.firstOrNull { it.methodId == methodId }
    }
}
