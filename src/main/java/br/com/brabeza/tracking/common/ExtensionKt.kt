/*
 * Normalizes strings for tracking by stripping accents, turning spaces into hyphens and
 * lowercasing; toTracking returns "undefined" for null.
 */
@file:JvmName("ExtensionKt")

package br.com.brabeza.tracking.common

import java.text.Normalizer
import java.util.regex.Pattern

fun String?.toLowerKebabCase(): String? {
    if (this == null) return null
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    val pattern: Pattern = Pattern.compile("\\p{Mn}+")
    // NFD splits accented letters into base letter plus combining mark, which \p{Mn} removes, so
    // "Ação Nova" becomes "acao-nova"; only plain spaces are replaced.
    return pattern.matcher(temp).replaceAll("").replace(" ", "-").lowercase()
}

fun String?.toTracking(): String {
    return this.toLowerKebabCase() ?: "undefined"
}
