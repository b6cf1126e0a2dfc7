/*
 * Defines the action that delivers a list of invoices together with inbox filter state and a
 * snackbar flag.
 */
package br.com.brabeza.cockpit.payment.viewModel

import br.com.dornetec.core.models.Invoice
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.ui.models.InboxesModel
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentFlowConfig

sealed class PaymentInvoiceAction : BaseAction {
    data class PaymentInvoiceSuccess(val resultPayment: List<Invoice>,
                                     val filterInboxSelected: InboxModel?,
                                     val listFilterInboxModel: InboxesModel?,
                                     val paymentMethod: Int? = PaymentFlowConfig.TICKET.methodId,
                                     val showSnackBarOnLoad: Boolean) : PaymentInvoiceAction()

}
