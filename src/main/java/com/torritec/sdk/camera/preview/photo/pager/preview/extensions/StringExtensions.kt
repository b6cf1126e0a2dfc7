/*
 * Checks whether a string is exactly six hex digits once leading and trailing whitespace is cut
 * off.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.extensions

import java.util.regex.Pattern

private const val HEX_COLOR_REGEX = "^[0-9A-Fa-f]{6}\$"

internal fun String.isHex(): Boolean {
    var startIndex = 0
    var endIndex = this.length - 1
    var foundLetters = false
    // Moves inward from both ends, skipping any char at or below a space; an empty or all-blank
    // string leaves an empty range, which fails the match.
    while (startIndex <= endIndex) {
        val check = if (!foundLetters) this[startIndex] else this[endIndex]
        val wasWhiteSpace = check <= ' '
        if (!foundLetters) {
            if (wasWhiteSpace) {
                startIndex++
            } else {
                foundLetters = true
            }
        } else if (wasWhiteSpace) {
            endIndex--
        } else {
            break
        }
    }
    // For "  a1B2c3\n" this keeps "a1B2c3", which matches.
    val trimmedString = this.subSequence(startIndex, endIndex + 1).toString()
    return Pattern.compile(HEX_COLOR_REGEX).matcher(trimmedString).matches()
}
