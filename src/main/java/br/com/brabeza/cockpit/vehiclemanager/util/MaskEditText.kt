/*
 * A TextWatcher that regroups typed numbers with dots for an InputText. onTextChanged strips a
 * trailing ",0" and all dots and commas, then picks a DecimalFormat pattern by digit count and
 * stores the result in texto. afterTextChanged writes texto back and moves the cursor to the end,
 * detaching itself during its own write.
 */
package br.com.brabeza.cockpit.vehiclemanager.util

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

import br.com.brabeza.design.components.fields.InputText

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern

class MaskEditText(
    private val editText: InputText?
) : TextWatcher {

    /**
     * This is always false, which sends onTextChanged down the integer-only formatting branch.
     */
    private val hasFractionalPart = false
    private val decimal: DecimalFormat =
        DecimalFormat("##,##0.00").apply { isDecimalSeparatorAlwaysShown = true }
    private val nonDecimalSolid: DecimalFormat = DecimalFormat("#,##0")
    private var length = 11
    private var texto: String? = null

    init {
        // Setting length to 7 replaces 11. With digitCount in 1 until length, only inputs of 1 to
        // 6 digits are regrouped. Longer inputs are written back stripped but ungrouped.
        length = 7
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        texto = s.toString()
        // This drops a trailing ",0", so "12,0" becomes "12". The length > 1 check keeps the
        // substring indexes in range.
        if (!hasFractionalPart && !texto.isNullOrEmpty() && texto.orEmpty().length > 1) {
            if (texto?.substring(texto.orEmpty().length - 2, texto.orEmpty().length) == ",0") {
                texto = texto?.substring(0, texto.orEmpty().length - 2)
            }
        }
        // Pattern.quote makes "." literal rather than any-character, so "1.234" becomes "1234"
        // once both replaces run.
        texto = texto?.replace(Pattern.quote(".").toRegex(), "")
        texto = texto?.replace(Pattern.quote(",").toRegex(), "")
        val digitCount = texto?.length ?: 0
        if (digitCount in 1 until length) {
            if (digitCount >= 3 && hasFractionalPart) {
                val mainpart = texto?.substring(0, texto.orEmpty().length - 2)
                val decPart = texto?.substring(texto.orEmpty().length - 2, texto.orEmpty().length)
                texto = "$mainpart.$decPart"
            }
            // A comma decimal separator and dot grouping are set explicitly, so output does not
            // follow the device locale for these two symbols.
            val symbols = DecimalFormatSymbols().apply {
                decimalSeparator = ','
                groupingSeparator = '.'
            }
            try {
                // Non-numeric text throws here. The exception is logged and texto keeps the
                // stripped string.
                val l = texto?.toDouble()

                if (hasFractionalPart) {
                    when (digitCount) {
                        1 -> texto = DecimalFormat("0", symbols).format(l)
                        2 -> texto = DecimalFormat("00", symbols).format(l)
                        3 -> texto = DecimalFormat("#.00", symbols).format(l)
                        4 -> texto = DecimalFormat("##.00", symbols).format(l)
                        5 -> texto = DecimalFormat("###.00", symbols).format(l)
                        6 -> texto = DecimalFormat("#,###.00", symbols).format(l)
                        7 -> texto = DecimalFormat("##,###.00", symbols).format(l)
                        8 -> texto = DecimalFormat("###,###.00", symbols).format(l)
                        9 -> texto = DecimalFormat("#,###,###.00", symbols).format(l)
                        10 -> texto = DecimalFormat("##,###,###.00", symbols).format(l)
                        11 -> texto = DecimalFormat("###,###,###.00", symbols).format(l)
                    }
                } else {
                    when (digitCount) {
                        1 -> texto = DecimalFormat("#", symbols).format(l)
                        2 -> texto = DecimalFormat("##", symbols).format(l)
                        3 -> texto = DecimalFormat("###", symbols).format(l)
                        // For example, "12345" has digitCount 5, selects "##,###" and formats as
                        // "12.345".
                        4 -> texto = DecimalFormat("#,###", symbols).format(l)
                        5 -> texto = DecimalFormat("##,###", symbols).format(l)
                        6 -> texto = DecimalFormat("###,###", symbols).format(l)
                        7 -> texto = DecimalFormat("#,###,###", symbols).format(l)
                        8 -> texto = DecimalFormat("##,###,###", symbols).format(l)
                        9 -> texto = DecimalFormat("###,###,###", symbols).format(l)
                        10 -> texto = DecimalFormat("#,###,###,###", symbols).format(l)
                        11 -> texto = DecimalFormat("##,###,###,###", symbols).format(l)
                    }
                }
            } catch (nfe: Exception) {
                Log.e("Numero", nfe.message.toString())
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // The watcher removes itself first so that setText does not call it again in a loop.
        editText?.getEditText()?.removeTextChangedListener(this)

        editText?.setText(texto.toString())

        // The caret always lands at the end, even after an edit in the middle of the number.
        editText?.setSelection(editText.getText().length)

        editText?.addTextChangedListener(this)
    }
}
