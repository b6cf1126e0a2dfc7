package br.com.brabeza.cockpit.crm.view.paydetail

import br.com.brabeza.cockpit.crm.domain.paydetails.PaymentDetails
import java.text.DecimalFormat

/** The negotiated value: the advertised price less the discount plus the additionals. */
val PaymentDetails.valueTraded: String
    get() = DecimalFormat("##,##0.00").format(negotiated())

/** What the buyer pays: the negotiated value less the vehicle given in trade. */
val PaymentDetails.valuePay: String
    get() = DecimalFormat("##,##0.00").format(negotiated() - (valorVeiculoTroca ?: 0.0))

/** The payment form's name. */
val PaymentDetails.paymentPay: String?
    get() = tipoPagamento?.descricao

private fun PaymentDetails.negotiated() = (valorAnunciado ?: 0.0) - (valorDesconto ?: 0.0) + (valorAdicional ?: 0.0)
