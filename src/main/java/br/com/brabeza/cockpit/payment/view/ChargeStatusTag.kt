package br.com.brabeza.cockpit.payment.view

import androidx.compose.ui.graphics.Color

/** The invoice's billing status as the platform codes it (81 paid), with the tag's label and colour. */
enum class ChargeStatusTag(val code: Int, val label: String, val status: Color) {
    OPEN(80, "Em aberto", Color(0xFF1565C0)),
    PAID(81, "Pago", Color(0xFF2E7D32)),
    OVERDUE(82, "Vencido", Color(0xFFC62828)),
    PENDING(0, "Pendente", Color(0xFFEF6C00));

    companion object {
        fun fromCode(code: Int): ChargeStatusTag = entries.firstOrNull { it.code == code } ?: PENDING
    }
}
