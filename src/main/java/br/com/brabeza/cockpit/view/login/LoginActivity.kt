/*
 * Signs a user in: it reads email and password from one of two layouts picked by the build flavor,
 * sends them through LoginViewModel and reacts to whatever loginModel emits. On a JwtModel result
 * it stores the token and registers the Firebase, Intercom and Marketing Cloud SDKs. It then waits
 * for the first maskCache value and runs the biometric offer dialogs before leaving for
 * MainActivity or a deep link. Enrolling encrypts "email,password" with an Android Keystore RSA
 * key and saves it under the credential-user preference. On a later start that value triggers a
 * biometric prompt that decrypts it and logs in again, while the ask-biometric preference decides
 * whether enrollment dialogs appear.
 */
package br.com.brabeza.cockpit.view.login

import android.Manifest
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.crypto.CipherWrapper
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.core.utils.BiometricUtils
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.crm.tools.utils.services.RegistrationIntentService
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.cockpit.viewModel.login.LoginViewModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.network.model.JwtModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.databinding.ActivityLoginBinding
import br.com.brabeza.webmotorsrevendedor.databinding.ActivityLoginCockpitBinding
import br.com.brabeza.webmotorsrevendedor.production.BuildConfig
import br.com.brabeza.webmotorsrevendedor.production.R
import com.datadog.android.Datadog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.inject.Inject

/**
 * The activity is its own TextWatcher for both input fields, so every keystroke in either field
 * revalidates the email and switches the login button.
 */
@Suppress("TooManyFunctions")
class LoginActivity : BaseActivity(), TextWatcher {

    /**
     * Injected before first use: the lazy model below reads this factory the first time model is
     * touched.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Handed to RegistrationIntentService.registerCDNToken after a successful login.
     */
    @Inject lateinit var brabezaNotification: BrabezaNotification

    /**
     * Only one of binding and hmbBinding is ever inflated, chosen by isHmb in onCreate; reading
     * the other throws UninitializedPropertyAccessException, so every access branches on isHmb.
     */
    private lateinit var binding: ActivityLoginBinding
    private lateinit var hmbBinding: ActivityLoginCockpitBinding
    /**
     * These three point into whichever binding was inflated, so the click and snackbar code does
     * not need to branch on the layout.
     */
    private lateinit var loginButton: Button
    private lateinit var constraintLoginParent: ConstraintLayout
    private lateinit var textForgotPassword: TextView
    private var isHmb = false
    /**
     * Lazy so that the ViewModel is built only after injection has filled viewModelFactory.
     */
    private val model: LoginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]
    }

    /**
     * Screen view is tracked with the same lazily built property set that the forgot-password
     * event uses.
     */
    override fun sendAnalyticsOnStart() {
        sendTrackScreen("LoginActivity", adobeCustomProperties)
    }

    /**
     * Set to this in onCreate; used as the Context for the forgot-password transition animation.
     */
    private lateinit var context: LoginActivity

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview while
        // credentials are on screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The remote config value is only written to the debug log; nothing else reads it.
        val testNoCache = FirebaseRemoteConfig.getInstance().getString("testNoCache")
        Log.d("Firebase RC", testNoCache)
        // A flavor name containing "hmb" selects ActivityLoginCockpitBinding; every other flavor
        // uses ActivityLoginBinding, and isHmb records the choice for all later field access.
        if (BuildConfig.FLAVOR.contains("hmb")) {
            isHmb = true
            hmbBinding = ActivityLoginCockpitBinding.inflate(layoutInflater).also {
                setContentView(it.root)
            }
            loginButton = hmbBinding.btnLogin
            constraintLoginParent = hmbBinding.clLoginParent
            textForgotPassword = hmbBinding.tvForgotPassword
            uxCamOccludeView(hmbBinding.etEmail)
            uxCamOccludeView(hmbBinding.etPassword)
        } else {
            binding = ActivityLoginBinding.inflate(layoutInflater).also {
                setContentView(it.root)
            }
            loginButton = binding.btnLogin
            constraintLoginParent = binding.clLoginParent
            textForgotPassword = binding.tvForgotPassword
            uxCamOccludeView(binding.itEmail)
            uxCamOccludeView(binding.itPassword)
        }
        context = this
        // The button starts disabled; onTextChanged enables it only once the email text matches
        // the email pattern.
        setButtonEnabled(false)
        loginButton.setOnClickListener { txtView ->
            startLoadingSpinner()
            // Hiding the keyboard is best effort: any exception is swallowed so the validation and
            // request below still run.
            try {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (imm != null) {
                    if (imm.isAcceptingText) {
                        imm.toggleSoftInput(
                            InputMethodManager.HIDE_IMPLICIT_ONLY,
                            0
                        )
                    }
                }
            } catch (e: Exception) { }
            // `?.isEmpty() != false` counts null as empty: for null text the expression is null,
            // null != false is true, and the fill-email message is shown.
            if (emailFieldText()?.isEmpty() != false) {
                Utils.snackBarMessage(getString(R.string.fill_email), constraintLoginParent)
                stopLoading()
            } else if (passwordFieldText()?.isEmpty() != false) {
                Utils.snackBarMessage(getString(R.string.fill_password), constraintLoginParent)
                stopLoading()
            } else if (emailFieldText()?.isNotEmpty() == true && passwordFieldText()?.isNotEmpty() == true) {
                // The spinner keeps running; the answer arrives asynchronously through the
                // loginModel and expiredPassword observers below.
                model.sendLoginRequest(emailFieldText() ?: "", passwordFieldText() ?: "")
            }
        }

        // Opens ForgotPasswordActivity with request code 1 and a slide animation, passing the
        // typed email as the "email" extra only when it is not empty.
        textForgotPassword.setOnClickListener {
            sendTrackEvent("esqueceuASenha", adobeCustomProperties, null)
            val resetPasswordIntent = Intent(this, ForgotPasswordActivity::class.java)
            if (!emailFieldText().isNullOrEmpty()) {
                resetPasswordIntent.putExtra("email", emailFieldText())
            }
            startActivityForResult(
                resetPasswordIntent,
                1,
                ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.slide_in,
                    R.anim.slide_in_finish
                ).toBundle()
            )
        }

        // Registers this activity as the text watcher on both fields of the inflated layout.
        setUpEditText()

        // Only a true value acts: it opens ResetPasswordActivity with the typed password as the
        // "password" extra; false and null are ignored, and this activity is not finished.
        model.expiredPassword.observe(this) {
            if (it != null) {
                if (it) {
                    stopLoading()
                    val intent = Intent(this, ResetPasswordActivity::class.java)
                    intent.putExtra(
                        "password",
                        passwordFieldText()
                    )
                    startActivity(intent)
                }
            }
        }

        // On API 33 and later, asks for POST_NOTIFICATIONS only when it is not yet granted and no
        // rationale is due; the launcher ignores the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Directly ask for the permission
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        // loginModel carries an untyped value: JwtModel means success, String is a message shown
        // as is, Int is a string resource id, and anything else shows the generic error.
        model.loginModel.observe(this) {
            if (it is JwtModel) {
                // The JWT is stored before the Firebase and CDN token registrations that follow.
                model.loginRepository.storeJwt()
                RegistrationIntentService.registerFirebase(this, buildConstants)
                RegistrationIntentService.registerCDNToken(this, brabezaNotification)
                // The tenant analytics user property is set only when the tenant is not null.
                it.tenant?.let { tenant ->
                    FirebaseAnalytics.getInstance(this).setUserProperty("tenant", tenant)
                }
                // Attached before saveMaskCache is called at the end of this branch; it removes
                // every observer on its first value, so the setup and biometric flow below run
                // once for that value.
                model.maskCache.observe(this) { international ->
                    model.maskCache.removeObservers(this)
                    // The Intercom key and app id are stored even when the configuration lacks
                    // them, in which case null is saved.
                    SharedPreferencesUtil(this).save(
                        "br.com.brabeza.revendedor.intercom-api-key",
                        international?.configuration?.intercom?.apiKey
                    )
                    SharedPreferencesUtil(this).save(
                        "br.com.brabeza.revendedor.intercom-app-id",
                        international?.configuration?.intercom?.appId
                    )
                    Intercom.initialize(
                        application,
                        international?.configuration?.intercom?.apiKey,
                        international?.configuration?.intercom?.appId
                    )
                    // Intercom user registration and token upload failures are only logged; the
                    // login flow continues below.
                    try {
                        val userData = UserDataLocal(SharedPreferencesUtil(this))
                        val userAttributes = UserAttributes.Builder()
                            .withName(userData.name)
                            .withEmail(userData.email)
                            .withCustomAttribute(
                                "productid",
                                "Cockpit Aplicativo Revendedor"
                            )
                            .build()
                        val registration = Registration.create()
                            .withUserId(userData.idUsuario)
                            .withEmail(userData.email)
                            .withUserAttributes(userAttributes)
                        Intercom.client().registerIdentifiedUser(registration)
                        // Uses the Firebase token saved in preferences, or "" when none has been
                        // stored.
                        IntercomPushClient().sendTokenToIntercom(
                            application,
                            SharedPreferencesUtil(this).get(
                                "br.com.brabeza.revendedor.firebase-token",
                                ""
                            )
                        )
                    } catch (exception: Exception) {
                        Log.e("Intercom", exception.message.toString())
                    }
                    val email = SharedPreferencesUtil(this).get("br.com.brabeza.revendedor.user-email", "")
                    val token = SharedPreferencesUtil(this).get("br.com.brabeza.revendedor.firebase-token", "")
                    // Marketing Cloud gets the stored email as profile id and the stored Firebase
                    // token as push token; both fall back to "".
                    SFMCSdk.requestSdk { sdk ->
                        sdk.identity.setProfileId(email)
                        sdk.mp { push ->
                            push.pushMessageManager.setPushToken(token)
                        }
                    }

                    // User tracking is set only for a logged-in user whose id is neither blank nor
                    // "0"; the cnpj falls back to "" when no address is known.
                    if (brabezaLogin.isLogged()) {
                        val usuario = UserDataLocal(SharedPreferencesUtil(this)).idUsuario
                        // This email shadows the one read from preferences above and comes from
                        // UserDataLocal instead.
                        val email = UserDataLocal(SharedPreferencesUtil(this)).email
                        val cnpj = brabezaLogin.getUserAddress()?.cnpj ?: ""

                        if (usuario.isNotBlank() && usuario != "0") {
                            // Web motors Tracking
                            brabezaTracking.setUserInfo(usuario, email, cnpj)
                            // DataDog
                            val customMap = HashMap<String, String>()
                            customMap["CNPJ"] = cnpj
                            Datadog.setUserInfo(id = usuario, email = email, extraInfo = customMap)
                        }
                    }
                    // The spinner stops before any biometric dialog appears, whichever callback
                    // checkBiometric picks.
                    stopLoading()
                    // checkBiometric gets four callbacks, and each leads to a different outcome:
                    // the first skips enrollment or offers biometric use, the second offers the
                    // security settings, the third offers the same enrollment dialog with password
                    // texts, and the fourth goes straight on.
                    BiometricUtils.checkBiometric(this, {
                        // A credential already stored means enrollment happened earlier, so the
                        // user goes straight on.
                        if (SharedPreferencesUtil(this).get("br.com.brabeza.cockpit.credential-user", "").isNotEmpty()) {
                            goToNextScreen()
                        } else {
                            showUseBiometric(
                                getString(R.string.biometric_use_title),
                                getString(R.string.biometric_use_message),
                                getString(R.string.biometric_use_first_button)
                            )
                        }
                    }, {
                        // The first action only opens the system security settings and leaves this
                        // screen open; the second action and cancelling both lead to
                        // showAskBiometric.
                        val dialog = BottomSheetDialog()
                        dialog.title = getString(R.string.biometric_register_title)
                        dialog.message = getString(R.string.biometric_register_message)
                        dialog.firstActionText = getString(R.string.biometric_register_first_button)
                        dialog.onFirstAction = {
                            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                        }
                        dialog.secondActionText = getString(R.string.biometric_register_second_button)
                        dialog.onSecondAction = {
                            showAskBiometric()
                        }
                        dialog.onCancelAction = {
                            showAskBiometric()
                        }
                        dialog.show(supportFragmentManager, null)
                    }, {
                        showUseBiometric(
                            getString(R.string.password_use_title),
                            getString(R.string.password_use_message),
                            getString(R.string.password_use_first_button)
                        )
                    }, {
                        goToNextScreen()
                    })
                }
                // The tenant is passed through toString(), so a null tenant is sent as the text
                // "null".
                model.saveMaskCache(it.tenant.toString())
                // Sets the update_unread_count preference to true on every successful login.
                SharedPreferencesUtil(this).save("br.com.brabeza.revendedor.update_unread_count", true)
            } else if (it is String) {
                Utils.snackBarMessage(it, constraintLoginParent)
                stopLoading()
            } else if (it is Int) {
                // The Int is taken as a string resource id and resolved with getString.
                stopLoading()
                Utils.snackBarMessage(getString(it), constraintLoginParent)
            } else {
                Utils.snackBarMessage(getString(R.string.error_generic), constraintLoginParent)
                stopLoading()
            }
        }

        // A stored credential starts a biometric login at launch; only the first checkBiometric
        // callback is given, so in the other three cases nothing happens and the form is used.
        if (SharedPreferencesUtil(this).get("br.com.brabeza.cockpit.credential-user", "").isNotEmpty()) {
            BiometricUtils.checkBiometric(this, {
                // The prompt gets the current email field text, which may still be empty at this
                // point.
                BiometricUtils.authBiometric(this, getString(R.string.activity_login_button_enter_title), emailFieldText() ?: "", {
                    val cred = SharedPreferencesUtil(this).get("br.com.brabeza.cockpit.credential-user", "")
                    try {
                        // Reads back the key pair created under the same alias in
                        // showUseBiometric.
                        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
                        keyStore.load(null)
                        val key = keyStore.getKey("cockpit_credentials", null) as? PrivateKey
                        val publicKey = keyStore.getCertificate("cockpit_credentials")?.publicKey
                        // Create the keyPair with keys available
                        var keyPair: java.security.KeyPair? = null
                        // Both the private key and the certificate's public key must exist; if
                        // either is missing, no request is sent and no message is shown.
                        if (key != null && publicKey != null) {
                            keyPair = java.security.KeyPair(publicKey, key)
                        }
                        // Decrypt the stored credentials if keys are available
                        if (keyPair != null) {
                            val encryptCipher: Cipher =
                                Cipher.getInstance("RSA/ECB/PKCS1Padding")
                            val cipher = CipherWrapper(encryptCipher)
                            // Decrypt the text
                            val decryptedText =
                                cipher.decrypt(cred, keyPair.private).split(",", limit = 2)
                            SendCustomTracking(this, buildConstants).sendCustomtracking(
                                CustomTrackingKeys.LOGIN_BIOMETRIA_FACE_ID_REFRESH_TOKEN.idTipoAcao
                            )
                            startLoadingSpinner()
                            // This goes through the same loginModel observer; since the credential
                            // is still stored, checkBiometric's first callback then goes straight
                            // to the next screen.
                            model.sendLoginRequest(decryptedText[0], decryptedText[1])
                        }
                    } catch (ex: java.lang.Exception) {
                        // Any failure while decrypting clears the enrollment: it shows a toast,
                        // deletes the key entry, blanks the stored credential and sets
                        // ask-biometric back to true so enrollment is offered after the next
                        // password login.
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.biometric_error_message),
                            Toast.LENGTH_LONG
                        ).show()
                        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
                        keyStore.load(null)
                        // Deleting a missing entry only logs the error.
                        try {
                            keyStore.deleteEntry("cockpit_credentials")
                        } catch (e: java.lang.Exception) {
                            Log.e("KeyStoreWrapper", "Key not exist.")
                        }
                        SharedPreferencesUtil(this).save("br.com.brabeza.cockpit.credential-user", "")
                        SharedPreferencesUtil(this).save("br.com.brabeza.cockpit.ask-biometric", true)
                    }
                }, {
                    // A failed or cancelled prompt shows a short toast and keeps the stored
                    // credential for the next launch.
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.error_default),
                        Toast.LENGTH_SHORT
                    ).show()
                })
            }, null, null, null)
        }
    }

    /**
     * With ask-biometric false (it defaults to true when unset), no dialog is shown and the user
     * moves on at once.
     */
    private fun showUseBiometric(title: String, message: String, firstAction: String) {
        if (SharedPreferencesUtil(this).get("br.com.brabeza.cockpit.ask-biometric", true)) {
            val dialog = BottomSheetDialog()
            dialog.title = title
            dialog.message = message
            dialog.firstActionText = firstAction
            // The key is created only after a successful biometric prompt, and the credential is
            // saved before goToNextScreen.
            dialog.onFirstAction = {
                BiometricUtils.authBiometric(
                    this,
                    getString(R.string.activity_login_button_enter_title),
                    emailFieldText() ?: "",
                    {
                        startLoadingSpinner()
                        val keyStore: KeyStore =
                            KeyStore.getInstance("AndroidKeyStore")
                        keyStore.load(null)
                        // Generates an RSA pair in the Android Keystore under
                        // "cockpit_credentials", the alias the launch-time login reads back.
                        val keyPairGenerator: KeyPairGenerator =
                            KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                        val builder = KeyGenParameterSpec.Builder(
                            "cockpit_credentials",
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        )
                            .setBlockModes("ECB")
                            .setEncryptionPaddings("PKCS1Padding")
                            .setUserAuthenticationRequired(true)
                            .setUserAuthenticationValidityDurationSeconds(1)
                        // initialize the keyPairGenerator with this spec
                        keyPairGenerator.initialize(builder.build())
                        // generate the keys
                        val keyPair: java.security.KeyPair =
                            keyPairGenerator.generateKeyPair()
                        // create a new cipher with correct engine and padding
                        val encryptCipher: Cipher =
                            Cipher.getInstance("RSA/ECB/PKCS1Padding")
                        encryptCipher.init(Cipher.ENCRYPT_MODE, keyPair.public)
                        // If the cipher reports an IV, it is Base64-encoded and followed by "]" as
                        // a prefix; otherwise the prefix is "" and only the Base64 ciphertext is
                        // stored.
                        val ivPrefix = encryptCipher.iv?.let {
                            Base64.encodeToString(it, Base64.DEFAULT)
                                .plus("]")
                        } ?: ""
                        // encrypt the text
                        val encryptedText =
                            encryptCipher.doFinal(
                                "${emailFieldText()},${passwordFieldText()}".toByteArray(Charsets.UTF_8)
                            )
                        SharedPreferencesUtil(this).save(
                            "br.com.brabeza.cockpit.credential-user",
                            ivPrefix.plus(
                                Base64.encodeToString(
                                    encryptedText,
                                    Base64.DEFAULT
                                )
                            )
                        )
                        SendCustomTracking(this, buildConstants).sendCustomtracking(
                            CustomTrackingKeys.LOGIN_BIOMETRIA_FACE_ID.idTipoAcao
                        )
                        goToNextScreen()
                    }, {
                        Toast.makeText(
                            this,
                            getString(R.string.error_default),
                            Toast.LENGTH_SHORT
                        ).show()
                    })
            }
            // Declining or cancelling reads ask-biometric again to choose between showAskBiometric
            // and moving on.
            dialog.secondActionText = getString(R.string.biometric_use_second_button)
            dialog.onSecondAction = {
                if (SharedPreferencesUtil(this).get("br.com.brabeza.cockpit.ask-biometric", true)) {
                    showAskBiometric()
                } else {
                    goToNextScreen()
                }
            }
            dialog.onCancelAction = {
                if (SharedPreferencesUtil(this).get("br.com.brabeza.cockpit.ask-biometric", true)) {
                    showAskBiometric()
                } else {
                    goToNextScreen()
                }
            }
            dialog.show(supportFragmentManager, null)
        } else {
            goToNextScreen()
        }
    }

    /**
     * Both the first action and cancelling keep ask-biometric true and move on. The second action
     * sets it to false and shows a confirmation whose only wired action moves on.
     */
    private fun showAskBiometric() {
        val dialog = BottomSheetDialog()
        dialog.title = getString(R.string.biometric_ask_title)
        dialog.message = getString(R.string.biometric_ask_message)
        dialog.firstActionText = getString(R.string.biometric_ask_first_button)
        dialog.onFirstAction = {
            SharedPreferencesUtil(this).save("br.com.brabeza.cockpit.ask-biometric", true)
            goToNextScreen()
        }
        dialog.secondActionText = getString(R.string.biometric_ask_second_button)
        dialog.onSecondAction = {
            SharedPreferencesUtil(this).save("br.com.brabeza.cockpit.ask-biometric", false)
            val confirmDialog = BottomSheetDialog()
            confirmDialog.title = getString(R.string.biometric_confirm_title)
            confirmDialog.message = getString(R.string.biometric_confirm_message)
            confirmDialog.firstActionText = getString(R.string.biometric_confirm_first_button)
            confirmDialog.onFirstAction = {
                goToNextScreen()
            }
            confirmDialog.show(supportFragmentManager, null)
        }
        dialog.onCancelAction = {
            SharedPreferencesUtil(this).save("br.com.brabeza.cockpit.ask-biometric", true)
            goToNextScreen()
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * A "deepLinkToOpen" extra opens as ACTION_VIEW limited to this app's own package; without it
     * MainActivity starts. Either way this activity finishes, so Back does not return to login.
     */
    private fun goToNextScreen() {
        intent?.extras?.getString("deepLinkToOpen")?.let {
            startActivity(
                Intent(Intent.ACTION_VIEW, it.toUri())
                    .setPackage(applicationContext.packageName)
            )
        } ?: run {
            startActivity(Intent(this, MainActivity::class.java))
        }
        this.finish()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The hmb layout always yields a String through toString(); the other layout returns whatever
     * itEmail.getText() gives, hence the nullable type.
     */
    private fun emailFieldText(): String? {
        return if(isHmb) { hmbBinding.etEmail.text.toString() } else { binding.itEmail.getText() }
    }

    private fun passwordFieldText(): String? {
        return if(isHmb) { hmbBinding.etPassword.text.toString() } else { binding.itPassword.getText() }
    }

    /**
     * Sets both flags so the button neither looks active nor reacts to taps.
     */
    private fun setButtonEnabled(flag: Boolean) {
        loginButton.isClickable = flag
        loginButton.isEnabled = flag
    }

    /**
     * Built once on first use: the default page properties are filled into one builder, which is
     * then reused for the screen view and the forgot-password event.
     */
    private val adobeCustomProperties: BrabeZaCustomProperties.Builder by lazy {
        val defaultProperties = AdobeTrackingUtils.DefaultProperties(
            subEnvironment = "homepage",
            pageType = "cockpit-login",
            pageName = "brabeza/cockpit/login"
        )
        val customProperties = BrabeZaCustomProperties.Builder()
        AdobeTrackingUtils.getDefaultProperties(
            defaultProperties = defaultProperties,
            propertiesBuilder = customProperties
        )
        customProperties
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!Pattern.compile(
                Patterns.EMAIL_ADDRESS.pattern(),
                Pattern.CASE_INSENSITIVE
            ).matcher(emailFieldText().orEmpty()).matches()
        ) {
            if (emailFieldText()?.isEmpty() != true) {
                setEmailFieldError(getString(R.string.fill_valid_email))
            } else {
                setEmailFieldError(null)
            }
        } else {
            setEmailFieldError(null)
        }
        if (Pattern.compile(
                Patterns.EMAIL_ADDRESS.pattern(),
                Pattern.CASE_INSENSITIVE
            ).matcher(emailFieldText().orEmpty()).matches() && (emailFieldText()?.isNotEmpty() == true)
        ) {
            setButtonEnabled(true)
        } else {
            setButtonEnabled(false)
        }

    }

    /**
     * Registered as a field initializer, so it exists before the activity starts; the empty
     * callback means the permission result is not used.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
        }

    private fun setUpEditText() {
        if (isHmb) {
            hmbBinding.etEmail.addTextChangedListener(this)
            hmbBinding.etPassword.addTextChangedListener(this)
        } else {
            binding.itEmail.addTextChangedListener(this)
            binding.itPassword.addTextChangedListener(this)
        }
    }

    /**
     * On the hmb layout the error line is enabled only for a non-empty message, so null or ""
     * clears it; the other layout passes the message to its own setErrorMessage.
     */
    private fun setEmailFieldError(message: String?) {
        if (isHmb) {
            hmbBinding.tilEmail.error = message
            hmbBinding.tilEmail.isErrorEnabled =
                (!message.isNullOrEmpty() && message.isNotEmpty())
        } else {
            binding.itEmail.setErrorMessage(message)
        }
    }
}
