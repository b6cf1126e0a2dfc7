/*
 * A plain stand-in for the phone's Android keystore, written for this build: the "AndroidKeyStore"
 * JCA provider that Android installs in every app process and that Robolectric (this build's host)
 * lacks. KeystoreHelper and the login's biometric enrolment ask it for a KeyStore and an RSA
 * KeyPairGenerator; this one generates real RSA pairs and keeps them in memory for the life of the
 * process, under the alias that the KeyPairGeneratorSpec (KeystoreHelper) or KeyGenParameterSpec
 * (the login) names, each with a self-signed stand-in certificate that carries the public
 * key. install() adds it only where the platform has no AndroidKeyStore provider of its own.
 */
package com.torritec.sdk.repository.helper

import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.SignatureException
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

class AndroidKeyStoreStandIn : Provider(NAME, "1.0", "stand-in for the device's Android keystore") {
    init {
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyPairGenerator.RSA", Generator::class.java.name)
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        private val entries = ConcurrentHashMap<String, Pair<KeyPair, Date>>()

        /** Adds the stand-in unless a keystore provider of the platform is there (a stand-in of an earlier Robolectric sandbox is replaced). */
        @JvmStatic
        fun install() {
            val present = Security.getProvider(NAME)
            if (present != null && (present.javaClass == AndroidKeyStoreStandIn::class.java ||
                    present.javaClass.name != AndroidKeyStoreStandIn::class.java.name)) return
            Security.removeProvider(NAME)
            Security.addProvider(AndroidKeyStoreStandIn())
        }
    }

    private class SelfSigned(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) {
            if (key != this.key) throw SignatureException("not signed by this key")
        }
        override fun verify(key: PublicKey, sigProvider: String?) = verify(key)
        override fun toString() = "self-signed stand-in certificate of ${key.algorithm} key"
        override fun getPublicKey(): PublicKey = key
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias: String? = null
        private var keySize = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) {
            keySize = keysize
        }

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            val (name, size) = if (params is KeyGenParameterSpec) params.keystoreAlias to params.keySize
                else (params as KeyPairGeneratorSpec).let { it.keystoreAlias to it.keySize }
            alias = name
            if (size > 0) keySize = size
        }

        override fun generateKeyPair(): KeyPair {
            val generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
            generator.initialize(keySize)
            val pair = generator.generateKeyPair()
            alias?.let { entries[it] = pair to Date() }
            return pair
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.first?.private
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.first?.public?.let { SelfSigned(it) }
        override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.second
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            entries.entries.firstOrNull { it.value.first.public == cert.publicKey }?.key
    }
}
