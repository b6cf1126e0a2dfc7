/*
 * Formats an optional numeric string with the default locale's number format, dropping trailing
 * zero decimals; null or empty input yields an empty string.
 */
package br.com.brabeza.design.components.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object Utils {
    @JvmStatic
    fun formatToBRLPrice(value: String?): String {
        value?.let { stringValue ->
            if (stringValue.isNotEmpty()) {
                val postValue = try {
                    stringValue.replace(",", ".").toDouble()
                } catch (exception: Exception) {
                    return stringValue
                }
                val formater = (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat)
                    .apply { minimumFractionDigits = 0 }
                return formater.format(postValue)
            }
        }
        return ""
    }
}
