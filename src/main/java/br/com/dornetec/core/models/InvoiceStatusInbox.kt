package br.com.dornetec.core.models

/** The payments centre's invoice filters: the inbox code, its chip label and whether the chip shows its count. */
enum class InvoiceStatusInbox(val code: Int, val displayName: String, val showTotalNumber: Boolean) {
    ALL(0, "Todas", true),
    PAID(1, "Pagas", true),
    UNPAID(2, "Em aberto", true)
}
