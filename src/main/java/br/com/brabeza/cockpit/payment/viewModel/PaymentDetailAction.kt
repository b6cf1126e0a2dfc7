/*
 * Wraps a payment detail, which may be null, with an integer billing status in a single action.
 */
package br.com.brabeza.cockpit.payment.viewModel

import br.com.dornetec.core.models.PaymentDataModel
import br.com.brabeza.cockpit.core.base.BaseAction

sealed class PaymentDetailAction : BaseAction {
    data class PaymentDetailSuccess(val resultPayment: PaymentDataModel?,
                                    val billingStatus: Int) : PaymentDetailAction()
}
