/*
 * Implements Encryptor by passing both directions to KeystoreHelper, along with the Context kept
 * from construction.
 */
package com.torritec.sdk.repository.helper

import android.content.Context

class EncryptorImpl(private val context: Context) : Encryptor {

    override fun encrypt(plainText: String): String {
        return KeystoreHelper.encrypt(context, plainText)
    }

    override fun decrypt(cipherText: String): String {
        return KeystoreHelper.decrypt(context, cipherText)
    }
}
