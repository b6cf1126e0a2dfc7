package com.torritec.sdk.helper

/**
 * Used for validating VIN and checking the characters used for
 * naming assets.
 *
 * Illegal characters for VIN: `#|\|&$@=;:+,?{^}%`]>[~<
 */
interface VinValidator {
    /**
     * Checks if a named input is a valid VIN.
     *
     * A valid VIN has 17 characters and can be validated by comparing an expected check digit.
     *
     * @param vin A named string.
     * @return `true` if the input string is a valid VIN, `false` otherwise.
     */
    fun validateVin(vin: String): Boolean

    /**
     * Checks whether a named input contains illegal or non-ASCII characters.
     *
     * Illegal characters are whitespace and any of `/&$@=;:+,?\{^}%`]>[~<#|\`.
     * Non-ASCII characters are any characters outside the ASCII range.
     *
     * @param str The input string.
     * @return `true` if the input contains illegal or non-ASCII characters,
     * `false` otherwise.
     */
    fun containsIllegalOrNonAsciiCharacters(str: String): Boolean
}
