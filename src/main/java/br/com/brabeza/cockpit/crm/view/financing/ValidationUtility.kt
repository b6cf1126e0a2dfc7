package br.com.brabeza.cockpit.crm.view.financing

import br.com.brabeza.cockpit.crm.tools.utils.CPF

/** Document checks of the financing form (digits only). */
object ValidationUtility {
    fun getMaskCPF(cpf: String): Boolean = CPF.isValid(cpf)

    /** A CNPJ: 14 digits, not all equal, whose two check digits match (weights 5..2,9..2 and 6..2,9..2). */
    fun getMaskCNPJ(cnpj: String): Boolean {
        if (cnpj.length != 14 || !cnpj.all { it.isDigit() } || cnpj.toSet().size == 1) return false
        fun digit(n: Int): Int {
            val sum = (0 until n).sumOf { i -> (cnpj[i] - '0') * (if (i < n - 8) n - 7 - i else n + 1 - i) }
            return (sum % 11).let { if (it < 2) 0 else 11 - it }
        }
        return digit(12) == cnpj[12] - '0' && digit(13) == cnpj[13] - '0'
    }
}
