/*
 * Small string helpers: locale-aware float parsing, mask stripping and placing, case conversion,
 * YouTube link checks, HTML to Spanned, MD5 hex and accent removal. textWithoutMask keeps only
 * ASCII letters and digits, and textWithMask lays those chars back over a mask; the field masks
 * use both.
 */
package br.com.brabeza.cockpit.core.utils.extensions

import android.text.Html
import android.text.Spanned

import br.com.brabeza.cockpit.core.domain.Fields

import java.security.MessageDigest
import java.text.Normalizer
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

fun String.parseFloat(currency: Fields.Money): Float {
    // The locale comes from the currency's "lang-COUNTRY" string, and a missing locale or
    // unparseable text yields 0f. NumberFormat.parse reads from the start and stops at the first
    // char it cannot use, so with en-US "1,234.56xyz" gives 1234.56.
    val parts = currency.toLocaleString?.split("-")
    parts?.let {
        try {
            val number = NumberFormat
                .getNumberInstance(Locale(it.first(), it.last()))
                .parse(this)
            return number?.toFloat() ?: 0f
        } catch (exception: Exception) {
            // unparseable input falls back to zero
        }
    }
    return 0f
}

/**
 * For example, "São Paulo" becomes "sao-paulo", and null stays null.
 */
fun String?.lowerKebabCase(): String? = this?.removeAccents()?.replace(" ", "-")?.lowercase()

fun String.textWithMask(mask: String): String {
    return if (mask.isNotEmpty()) {
        val unmaskedString = this.textWithoutMask()
        var i = 0
        val stringBuilder = StringBuilder()

        for (j in 0..mask.lastIndex) {
            val m = mask[j]
            // Output stops once the input chars run out, so trailing literals are not added: "123"
            // under "999-99" stays "123". Input chars beyond the mask's placeholders are dropped.
            if (i < unmaskedString.length) {
                if (Pattern.compile(".*[A-z0-9*]$").matcher("$m").matches()) {
                    stringBuilder.append(unmaskedString[i])
                    i += 1
                } else {
                    stringBuilder.append(m)
                }
            }
        }
        stringBuilder.toString()
    } else {
        this
    }
}

fun String.textWithoutMask(): String {
    // Accented letters are dropped too, since only ASCII letters and digits are kept.
    return Pattern.compile("[^A-Za-z0-9]").matcher(this).replaceAll("")
}

/**
 * For example, "HELLO big world" becomes "helloBigWorld".
 */
fun String.toCamelCase(): String =
    this.lowercase().split(" ").joinToString("") {
        it.replaceFirstChar { first -> first.titlecase() }
    }.run { replaceFirstChar { it.lowercase() } }

/**
 * The greedy ".*" makes the last marker in the URL win, and the id runs up to the first '#', '&'
 * or '?'. So ".../watch?v=abc123&t=10" gives "abc123", and a non-matching URL gives null.
 */
fun String.extractYoutubeId() = Pattern.compile("^https?://.*(?:youtu.be/|v/|u/\\w/|embed/|watch\\?v=)([^#&?]*).*\$", Pattern.CASE_INSENSITIVE)
    .matcher(this).run {
        if (matches()) group(1) else null
    }

fun String.isYoutubeUrl(): Boolean = Pattern.compile("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")
    .matcher(this).matches()

fun String.toSpanned(): Spanned =
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

fun String.md5(): String {
    // The bytes come from UTF-8, and each is printed as two lowercase hex digits, giving 32 chars.
    val digest = MessageDigest.getInstance("MD5")
    return digest
        .digest(this.toByteArray())
        .joinToString(separator = "") { "%02x".format(it) }
}

fun String.removeAccents(): String {
    // NFD splits an accented letter into its base letter plus combining marks, which \p{Mn} then
    // removes.
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    return Pattern.compile("\\p{Mn}+").matcher(normalized).replaceAll("")
}

/** The digits of a text, e.g. a phone number typed with its mask. */
fun CharSequence?.extractNumbers(): String = this?.filter { it.isDigit() }?.toString().orEmpty()
