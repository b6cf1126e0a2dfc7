package com.torritec.sdk.helper

import java.util.regex.Pattern

// Characters ordered by transliteration
private const val AVAILABLE_SYMBOLS_ORDERED = "0123456789.ABCDEFGH..JKLMN.P.R..STUVWXYZ"
/**
 * Transliterated positions are reduced modulo this, so two symbols 10 places apart in the ordered
 * string get the same value.
 */
private const val COUNT_BASE = 10
/**
 * Each weight character is turned into a number through DIGITS_MAP, so 'X' is worth 10. Position
 * 8, the check digit, has weight 0 and adds nothing to the sum.
 */
private const val DIGITS_WEIGHTS = "8765432X098765432"
private const val DIGITS_MAP = "0123456789X"
/**
 * Returned for a negative sum. No valid VIN has this character at the check position, so
 * validation then fails.
 */
private const val NULL_CHAR = '\u0000'
private const val REG_ILLEGAL_SYMBOLS =
    """(?s).*[\s/&$@=;:+,?\{^}%`\]>\[~<#|\\].*"""
private const val REG_NON_ASCII = """(?s).*[^\p{ASCII}].*"""
private const val VIN_CHECK_INDEX = 8
private const val VIN_LENGTH = 17

internal class VinValidatorImpl : VinValidator {
    /**
     * Translate character to its value based on the ordered string of symbols.
     *
     * @param symbol A single character.
     * @return The index of the symbol modulo 10.
     */
    private fun transliterate(symbol: Char): Int {
        // A symbol not in the table gives indexOf -1, and -1 % 10 is -1, so unknown characters
        // subtract from the sum instead of failing outright.
        return (AVAILABLE_SYMBOLS_ORDERED.indexOf(symbol) % COUNT_BASE)
    }

    /**
     * Returns the corresponding check digit for an input string
     * according to the VIN specification.
     *
     * @param input A string with length 17
     * @return A check digit from 0-9 or X, or [NULL_CHAR] if the sum is negative.
     */
    private fun getCheckDigit(input: String): Char {
        var sumProduct = 0

        for (i in 0 until VIN_LENGTH) {
            // Example: if a character transliterates to 7 at a position whose weight is 'X' (10),
            // it adds 70 to the sum.
            sumProduct += (transliterate(input[i]) *
                    DIGITS_MAP.indexOf(DIGITS_WEIGHTS[i]))
        }

        // Kotlin's % keeps the sign of the dividend, so a negative sum gives a value from -10 to
        // -1. A sum of 23 gives 1, so '1'; a sum of 10 gives 'X'.
        val half = sumProduct % 11

        return if (half > -1) {
            DIGITS_MAP[half]
        } else {
            NULL_CHAR
        }
    }

    override fun validateVin(vin: String): Boolean {
        // The length check must come first, because getCheckDigit reads all 17 positions and would
        // throw on a shorter string.
        return vin.length == VIN_LENGTH &&
                vin.all { it != '.' && AVAILABLE_SYMBOLS_ORDERED.indexOf(it) >= 0 } &&
                (getCheckDigit(vin) == vin[VIN_CHECK_INDEX])
    }

    /**
     * Checks whether a named input contains illegal characters.
     *
     * Illegal characters are whitespace and any of `/&$@=;:+,?\{^}%`]>[~<#|\`.
     *
     * @param input The input string.
     * @return `true` if the input contains illegal characters, `false` otherwise.
     */
    private fun containsIllegalCharacters(input: String): Boolean {
        // matches() must cover the whole input, which is why the pattern is wrapped in ".*". The
        // pattern is compiled again on every call.
        return Pattern.compile(
            REG_ILLEGAL_SYMBOLS
        ).matcher(input).matches()
    }

    /**
     * Checks whether a named input contains non-ASCII characters.
     *
     * @param input The input string.
     * @return `true` if the input contains characters outside the ASCII range,
     * `false` otherwise.
     */
    private fun containsNonAsciiCharacters(input: String): Boolean {
        return Pattern.compile(
            REG_NON_ASCII
        ).matcher(input).matches()
    }

    override fun containsIllegalOrNonAsciiCharacters(str: String): Boolean {
        // An empty string contains neither kind of character and returns false.
        return (containsIllegalCharacters(str) || containsNonAsciiCharacters(str))
    }
}
