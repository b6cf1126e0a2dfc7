/*
 * Contract for turning a plain string into an encrypted string and back again.
 */
package com.torritec.sdk.repository.helper

interface Encryptor {
    fun encrypt(plainText: String): String
    fun decrypt(cipherText: String): String
}
