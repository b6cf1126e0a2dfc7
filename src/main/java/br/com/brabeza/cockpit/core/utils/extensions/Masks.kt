/*
 * Formats text fields as the user types and formats values shown in text views. applyMask puts one
 * TextWatcher on an EditText. Its onTextChanged checks the newly typed char with checkMask and
 * picks the first or second mask by length. Its afterTextChanged then rebuilds the text through
 * textWithoutMask and textWithMask, and lets doMask add the next literal or drop a rejected char.
 * The flags passed between these callbacks live in the closure of each applyMask call, so each
 * field keeps its own. applyCurrencyMask instead rebuilds the whole text as a grouped whole number
 * after every change.
 */
package br.com.brabeza.cockpit.core.utils.extensions

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import br.com.brabeza.cockpit.core.domain.Fields
import br.com.brabeza.design.components.fields.InputText

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

// Mask placeholders: '9' accepts a digit, 'A' a letter and '*' either one.
private fun checkMask(
    index: Int,
    type: Int,
    count: Int,
    text: CharSequence?,
    mask: String
): Boolean {
    var result = false
    // Here type is the number of chars inserted and count the number replaced, so only a change
    // that adds exactly one char net is checked by position. Any other change, such as a paste or
    // a deletion, passes only when its inserted count equals the mask length.
    if (index < mask.length && type - count == 1) {
        // The regexes below test the last char of the whole text, not the char at index. For a '9'
        // position a letter falls past the 'A' test to the return false below.
        if (mask[index] == '9' || mask[index] == 'A' || mask[index] == '*') {
            if (text == null) {
                return false
            }
            if (mask[index] == '9') {
                if (Pattern.compile(".*[0-9]$").matcher(text).matches()) {
                    return true
                }
            }
            if (mask[index] == 'A') {
                if (Pattern.compile(".*[A-Za-z]$").matcher(text).matches()) {
                    return true
                }
            }
            if (mask[index] != '*') {
                return false
            } else if (!Pattern.compile(".*[A-Za-z0-9]$").matcher(text).matches()) {
                return false
            }
        } else {
            // Here index sits on a literal. For example, with mask "999-99" and text "123", typing
            // '4' at index 3 is checked against mask[4] = '9', and doMask then puts the '-' in
            // front of the '4'.
            if (text == null) {
                return false
            }
            if (mask[index + 1] == '9') {
                if (Pattern.compile(".*[0-9]$").matcher(text).matches()) {
                    return true
                }
            }
            if (mask[index + 1] == 'A') {
                if (Pattern.compile(".*[A-Za-z]$").matcher(text).matches()) {
                    return true
                }
            }
            if (mask[index + 1] != '*') {
                return false
            } else if (!Pattern.compile(".*[A-Za-z0-9]$").matcher(text).matches()) {
                return false
            }
        }
        // Reached when the position, or the one after a literal, is '*' and the last char is a
        // letter or digit.
        return true

    } else if (type == mask.length) {
        result = true
    }
    return result
}

// Inserts the mask's literal characters as the user types and drops the last char when invalid.
private fun doMask(s: Editable, mask: String, isValid: Boolean) {
    val length = s.length
    // When the next position is a literal and the typed char was accepted, the literal is appended
    // at once, so "123" under "999-99" becomes "123-" before the next key.
    if (length < mask.length
        && mask[length] != 'A'
        && mask[length] != '9'
        && mask[length] != '*'
        && isValid
    ) {
        s.append(mask[length])
    } else if (length > mask.length || length <= 0
        || mask[length - 1] == 'A'
        || mask[length - 1] == '9'
        || mask[length - 1] == '*'
            || !isValid
            ) {
        // A rejected char is the last one typed, so removing the final char undoes it. An accepted
        // char at a placeholder leaves the text unchanged.
        if (!isValid && length > 0) {
            s.delete(length - 1, length).toString()
        }
    } else {
        // Reached when the char just typed sits on a literal position: the literal mask[length -
        // 1] goes in before it, turning "1234" into "123-4".
        s.insert(length - 1, mask, length - 1, length)
    }
}

/**
 * The locale string is split on '-' into language and country, as in "en-US"; with no '-' both
 * come from the same string.
 */
fun InputText.applyCurrencyMask(locale: String, maxLength: Int) {
    var isBackspace = false
    // setFilters replaces any filters already on the field, and maxLength counts the formatted
    // text with its separators.
    setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // count is the number of chars inserted, so any change that only removes text counts
            // as a backspace.
            isBackspace = count == 0
        }
        override fun afterTextChanged(editable: Editable?) {
            if (editable == null || editable.length == 0) {
                return
            }
            // The listener is detached while the text is rewritten; otherwise setText would run
            // this method again.
            this@applyCurrencyMask.getEditText().removeTextChangedListener(this)
            val parts = locale.split("-")
            val format = NumberFormat.getNumberInstance(Locale(parts.first(), parts.last()))
            format.isGroupingUsed = true
            format.maximumFractionDigits = 0
            var value = editable.toString()
            if (!isBackspace) {
                // On insertion, a trailing dot plus two digits is dropped before the separators
                // are removed.
                value = Pattern.compile("\\.\\d{2}$").matcher(value).replaceAll("")
            }
            // For example, with en-US, "1,234" plus a typed '5' gives "1,2345", then "12345",
            // shown as "12,345".
            value = Pattern.compile("[,.\\s]").matcher(value).replaceAll("")
            val number =
                BigDecimal(value).setScale(0, RoundingMode.DOWN)
                    .divide(BigDecimal(1), 0, RoundingMode.DOWN)
            value = format.format(number)
            this@applyCurrencyMask.setText(value)
            // The cursor goes to the end because the rewritten text can differ in length from what
            // was typed.
            this@applyCurrencyMask.setSelection(value.length)
            this@applyCurrencyMask.addTextChangedListener(this)
        }
    })
}

/** applyMask called on the field, as other callers do; a field without a mask is left as it is. */
@JvmName("applyMaskToField")
fun EditText.applyMask(mask: String?, secondMask: String?, functionValidator: ((s: CharSequence) -> Unit)? = null) {
    // This extension and the top-level applyMask below compile to the same JVM signature, which is
    // why the annotation gives this one another JVM name.
    if (mask != null) applyMask(this, mask, secondMask, functionValidator)
}

/**
 * mask applies while the text is at most minLength chars and secondMask beyond that. For example,
 * "(99) 9999-9999" and "(99) 99999-9999" give minLength 14 and maxLength 15.
 */
fun applyMask(
    text: EditText,
    mask: String,
    secondMask: String?,
    functionValidator: ((s: CharSequence) -> Unit)? = null
) {
    var isEditing = false
    var isEditingDelete = false
    var isValid = true
    var minLength = Math.min(mask.length, secondMask?.length ?: mask.length)
    var maxLength = Math.max(mask.length, secondMask?.length ?: mask.length)
    var isMaskChange = false
    // The length filter is added to the field's existing filters and caps input at the longer
    // mask.
    text.filters =
        text.filters.plus(InputFilter.LengthFilter(maxLength))
    text.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // More chars replaced than inserted marks a deletion, which afterTextChanged leaves
            // alone.
            isEditingDelete = count > after
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // The validator sees every change, including the edits this watcher makes itself.
            s?.let { functionValidator?.invoke(s) }
            isValid = checkMask(start + before, count, before, s, mask)
            // Past minLength, the typed char is judged against secondMask instead.
            if (start + count > minLength && !secondMask.isNullOrEmpty()) {
                isValid = checkMask(start + before, count, before, s, secondMask)
            }
            else if (start + before > minLength) {
                // A deletion that began beyond minLength shrinks the text back under the first
                // mask. Removing the 15th char gives start 14 and before 1, and 15 > 14, so
                // afterTextChanged is made to run and re-mask.
                isEditingDelete = false
                isMaskChange = true
            }
        }

        override fun afterTextChanged(editable: Editable?) {
            // The clear, append and doMask edits below fire this watcher again at once, and
            // isEditing keeps them from re-entering this block.
            if (!isEditing && !isEditingDelete) {
                isEditing = true
                // Those nested edits also re-run onTextChanged and overwrite isValid, so the
                // verdict on the user's own char is saved first.
                val typedValid = isValid
                editable?.let {
                    if (it.length <= minLength) {
                        if (isMaskChange) {
                            isMaskChange = false
                            // Re-masking from the bare chars moves the literals back to the first
                            // mask's places, e.g. "(11) 91234-567" becomes "(11) 9123-4567".
                            val unmaskedString = it.toString().textWithoutMask()
                            it.clear()
                            it.append(unmaskedString.textWithMask(mask))
                        }
                        doMask(it, mask, typedValid)
                    } else {
                        if (!secondMask.isNullOrEmpty()) {
                            // The whole text is re-masked on every change past minLength, e.g.
                            // "(11) 9123-45678" becomes "(11) 91234-5678".
                            val unmaskedString = it.toString().textWithoutMask()
                            it.clear()
                            it.append(unmaskedString.textWithMask(secondMask))
                            doMask(it, secondMask, typedValid)
                        }
                    }
                }
                isEditing = false
            }
        }
    })
}

fun TextView.textWithMask(text: String, mask: String) {
    if (mask.isNotEmpty()) {
        val unmaskedString = text.textWithoutMask()
        var i = 0
        val stringBuilder = StringBuilder()

        for (j in 0..mask.lastIndex) {
            val m = mask[j]
            if (i < unmaskedString.length) {
                // [A-z] spans ASCII 'A' to 'z', so letters, digits, '*' and the six symbols
                // between 'Z' and 'a' each take an input char. Any other mask char is copied as a
                // literal.
                if (Pattern.compile(".*[A-z0-9*]$").matcher("$m").matches()) {
                    stringBuilder.append(unmaskedString[i])
                    i += 1
                } else {
                    stringBuilder.append(m)
                }
            }
        }
        this.text = stringBuilder.toString()
    } else {
        this.text = text
    }
}

fun TextView.textCurrency(
    currency: Fields.Money,
    value: Float,
    fractionDigits: Int = 2,
    hasCurrency: Boolean = false,
    hasPrefix: Boolean = false
) {
    // Nothing is set when the currency has no locale string. With "en-US", value 1234.5 and two
    // fraction digits, the text is "1,234.50", preceded by currency.prefix and a space when
    // hasCurrency is set.
    val parts = currency.toLocaleString?.split("-")
    parts?.run {
        val format = NumberFormat.getNumberInstance(Locale(first(), last()))
        format.isGroupingUsed = true
        format.minimumFractionDigits = fractionDigits
        format.maximumFractionDigits = fractionDigits
        val stringBuilder = StringBuilder()
        if (hasCurrency) stringBuilder.append("${currency.prefix} ")
        // The value keeps its cents, rounded to fractionDigits digits; with 0 it shows as a whole
        // number.
        stringBuilder.append(format.format(value))
        if (hasPrefix) stringBuilder.append(" ${currency.currencyDescription?.uppercase()}")
        this@textCurrency.text = stringBuilder.toString()
    }
}

fun View.visibility(show: Boolean) {
    // false uses GONE, so the view also gives up its layout space.
    visibility = when (show) {
        true -> View.VISIBLE
        else -> View.GONE
    }
}
