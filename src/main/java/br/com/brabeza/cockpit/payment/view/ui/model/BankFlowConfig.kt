package br.com.brabeza.cockpit.payment.view.ui.model

import androidx.compose.ui.graphics.Color
import br.com.brabeza.webmotorsrevendedor.production.R

/** The banks offered for automatic debit, with the platform's bank id; NONE is no bank chosen. */
enum class BankFlowConfig(val id: Int, val textOption: Int, val iconOption: Int, val iconOptionColor: Color? = null) {
    NONE(0, R.string.payment_bank_none, R.drawable.ic_payment_bank),
    SANTANDER(33, R.string.payment_bank_santander, R.drawable.ic_payment_bank),
    ITAU(341, R.string.payment_bank_itau, R.drawable.ic_payment_bank, Color(0xFFEC7000))
}
