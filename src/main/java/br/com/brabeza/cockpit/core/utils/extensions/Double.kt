/*
 * Formats a Double as a Brazilian real amount, for example 1234.5 becomes "R$ 1.234,50" and 0.5
 * becomes "R$ 0,50".
 */
package br.com.brabeza.cockpit.core.utils.extensions

import br.com.brabeza.cockpit.core.utils.Utils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun Double.formatCurrency(): String {
    val defaultLanguage = Utils.defaultLocale
    val symbols = DecimalFormatSymbols(defaultLanguage).apply {
        // Separators are set by hand, so the result never depends on the separators of
        // Utils.defaultLocale.
        decimalSeparator = ','
        groupingSeparator = '.'
    }

    val formatador = DecimalFormat("##,##0.00", symbols)

    return "R$ ${formatador.format(this)}"
}
