/*
 * Encrypts and decrypts short strings with an RSA key pair kept in the Android Keystore under the
 * app's package name. Both public methods fetch the entry through getPrivateKeyEntry, which
 * creates the pair on first use. encrypt uses the certificate's public key and returns Base64
 * text, and decrypt undoes the Base64 and uses the private key. Text from encrypt can be decrypted
 * only while the same key entry survives.
 */
package com.torritec.sdk.repository.helper;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeystoreHelper {
    public static String encrypt(Context context, String input) throws Exception {
        KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(context);

        // RSA with PKCS#1 v1.5 padding accepts at most the modulus size in bytes minus 11 in one
        // doFinal, so a longer UTF-8 input makes the call throw.
        byte[] encrypted = encryptUsingKey(privateKeyEntry.getCertificate().getPublicKey(), input.getBytes(StandardCharsets.UTF_8));

        // Base64.DEFAULT adds line breaks and padding; decrypt decodes with the same flag.
        byte[] encoded = Base64.encode(encrypted, Base64.DEFAULT);
        String encryptedString = new String(encoded);

        return encryptedString;
    }

    public static String decrypt(Context context, String input) throws Exception {
        KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(context);

        byte[] encrypted = Base64.decode(input.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        byte[] decrypted = decryptUsingKey(privateKeyEntry.getPrivateKey(), encrypted);

        String decryptedString = new String(decrypted);

        return decryptedString;
    }

    private static KeyStore.PrivateKeyEntry getPrivateKeyEntry(Context context) throws Exception {
        // The package name is the keystore alias, so the app has one key pair under it.
        String alias = context.getPackageName();
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore must be loaded, here with a null parameter, before any alias can be
        // queried.
        ks.load(null);
        if (!ks.containsAlias(alias)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

            Calendar start = Calendar.getInstance(Locale.getDefault());
            Calendar end = Calendar.getInstance(Locale.getDefault());
            // The self-signed certificate is valid from now for ten years.
            end.add(Calendar.YEAR, 10);

            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(new X500Principal("CN=" + alias))
                    .setSerialNumber(BigInteger.valueOf(Math.abs(new Random().nextInt())))
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();
            generator.initialize(spec);
            // generateKeyPair stores the pair in the keystore under the alias, so the returned
            // pair is not kept.
            generator.generateKeyPair();
        }

        try {
            PrivateKey privateKey = (PrivateKey) ks.getKey(alias, null);
            Certificate certificate = ks.getCertificate(alias);
            KeyStore.PrivateKeyEntry privateKeyEntry = new KeyStore.PrivateKeyEntry(privateKey, new Certificate[]{certificate});

            return privateKeyEntry;
        } catch (UnrecoverableKeyException e) {
            ks.deleteEntry(alias);

            return getPrivateKeyEntry(context);
        }
    }

    private static byte[] encryptUsingKey(PublicKey key, byte[] bytes) throws Exception {
        // decryptUsingKey uses the same transformation, and the two must match for decryption to
        // succeed.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] cipherBytes = cipher.doFinal(bytes);
        return cipherBytes;
    }

    private static byte[] decryptUsingKey(PrivateKey key, byte[] bytes) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] plainBytes = cipher.doFinal(bytes);
        return plainBytes;
    }
}
