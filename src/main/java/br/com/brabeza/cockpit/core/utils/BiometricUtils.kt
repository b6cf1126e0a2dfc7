/*
 * Wraps androidx biometric checks for the login screen and other activities. authBiometric asks
 * whether weak biometrics or the device credential can be used and shows a system prompt on the
 * main thread when they can; every other outcome becomes onError. checkBiometric shows no prompt.
 * It only sorts the device into four cases (weak biometrics ready, none enrolled, still secured by
 * a credential, or neither) and calls the matching optional callback.
 */
package br.com.brabeza.cockpit.core.utils

import android.app.KeyguardManager
import android.os.Build
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import br.com.brabeza.cockpit.view.login.LoginActivity

object BiometricUtils {

    fun authBiometric(
        context: LoginActivity,
        title: String,
        subtitle: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val biometricManager = BiometricManager.from(context)
        // The same authenticator set is checked here and given to the prompt, so the prompt is
        // shown only when the system reports that it can run.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or DEVICE_CREDENTIAL)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Log.d("MY_APP_TAG", "App can authenticate using biometrics.")
                val executor = ContextCompat.getMainExecutor(context)
                val biometricPrompt =
                    BiometricPrompt(
                        context,
                        executor,
                        object : BiometricPrompt.AuthenticationCallback() {
                            // Called for errors the prompt cannot recover from, including the user
                            // cancelling it.
                            override fun onAuthenticationError(
                                errorCode: Int,
                                errString: CharSequence,
                            ) {
                                onError()
                            }

                            override fun onAuthenticationSucceeded(
                                result: BiometricPrompt.AuthenticationResult
                            ) {
                                onSuccess()
                            }

                            // A biometric that is read but not recognised calls neither callback,
                            // and the prompt stays open for another try.
                            override fun onAuthenticationFailed() {
                            }
                        })

                // No negative button is set, as the library rejects one when DEVICE_CREDENTIAL is
                // allowed.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
                    .build()
                biometricPrompt.authenticate(promptInfo)
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.e("MY_APP_TAG", "No biometric features available on this device.")
                onError()
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.e("MY_APP_TAG", "Biometric features are currently unavailable.")
                onError()
            }
            // Any status not listed here also runs the error callback.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                onError()
            }
            else -> {
                onError()
            }
        }
    }


    fun checkBiometric(
        context: FragmentActivity,
        onSuccess: () -> Unit,
        onNotEnrolled: (() -> Unit)? = null,
        onDeviceSecure: (() -> Unit)? = null,
        onFallback: (() -> Unit)? = null
    ) {
        val biometricManager = BiometricManager.from(context)
        // Only weak biometrics are checked at first, and success calls onSuccess without
        // authenticating anyone.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                onSuccess()
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                onNotEnrolled?.invoke()
            }
            else -> {
                // From API 30 the combined check tells whether a credential can stand in; below
                // that the keyguard's secure flag is used, and a missing KeyguardManager counts as
                // not secure.
                val deviceIsSecure = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or DEVICE_CREDENTIAL) ==
                            BiometricManager.BIOMETRIC_SUCCESS
                } else {
                    val keyguardManager = ContextCompat.getSystemService(context, KeyguardManager::class.java)
                    keyguardManager?.isKeyguardSecure ?: false
                }
                // A null callback makes that outcome do nothing.
                if (deviceIsSecure) {
                    onDeviceSecure?.invoke()
                } else {
                    onFallback?.invoke()
                }
            }
        }
    }

}
