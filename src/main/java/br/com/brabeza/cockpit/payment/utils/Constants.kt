package br.com.brabeza.cockpit.payment.utils

import br.com.brabeza.webmotorsrevendedor.production.R

object Constants {
    /** The export sheet's options (string resources), in the order the radio group shows them. */
    val OPTIONS_EXPORT_DOCUMENT = listOf(R.string.payment_export_open, R.string.payment_export_share)
}
