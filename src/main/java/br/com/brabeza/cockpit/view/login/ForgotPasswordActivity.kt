/*
 * Runs a screen where the user enters an email address to request a password reset. The build
 * flavor picks one of two layouts in onCreate, and the chosen layout's send button, container and
 * toolbar are copied into shared fields so most of the code ignores which layout is active.
 * emailText and setErrorMessageOnEmailField still branch on isHmb. Each edit is checked against
 * Android's email pattern, which turns the send button on or off, and a send goes to the view
 * model's sendNewPassword. The observed resetPasswordModel result then shows either a snackbar
 * message or a bottom sheet that leads to LoginActivity.
 */
package br.com.brabeza.cockpit.view.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.viewModel.login.ForgotPasswordViewModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.databinding.ActivityHmbLoginForgotPasswordBinding
import br.com.brabeza.webmotorsrevendedor.databinding.ActivityLoginForgotPasswordBinding
import br.com.brabeza.webmotorsrevendedor.production.BuildConfig
import br.com.brabeza.webmotorsrevendedor.production.R
import java.util.regex.Pattern
import javax.inject.Inject

class ForgotPasswordActivity : BaseActivity(), TextWatcher {

    /**
     * Only one of the two bindings is ever inflated, chosen by flavor, so reading the other one
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLoginForgotPasswordBinding
    lateinit var hmbBinding: ActivityHmbLoginForgotPasswordBinding

    /**
     * Set once in onCreate before any binding is read, and it decides which binding every helper
     * uses.
     */
    private var isHmb = false

    private lateinit var sendButton: Button
    private lateinit var constraintLogin: ConstraintLayout

    private lateinit var toolbar: Toolbar

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first use, which happens near the end of onCreate, so viewModelFactory must
     * already be injected by then.
     */
    private val model: ForgotPasswordViewModel by lazy {
        ViewModelProvider(
                this,
                viewModelFactory
        ).get(
                ForgotPasswordViewModel::class.java
        )
    }

    // Writes the given value into the email field and returns null; without a value, returns the field's text.
    private fun emailText(value: String? = null): String? {
        return if (this.isHmb) {
            // The return inside let leaves emailText itself, so the elvis read after it only runs
            // when value is null.
            value?.let {
                this.hmbBinding.etEmail.setText(it)
                return null
            } ?: this.hmbBinding.etEmail.text.toString()
        } else {
            value?.let {
                this.binding.itEmailToRecoverPassword.setText(it)
                return null
            } ?: this.binding.itEmailToRecoverPassword.getText()
        }
    }

    /**
     * Also called by the toolbar's navigation button, so both exits cancel with an empty Intent
     * and play the same slide-out animation.
     */
    public override fun onBackPressed() {
        finish()
        this.setResult(Activity.RESULT_CANCELED, Intent())
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any flavor whose name contains "hmb" gets the alternate layout and the
        // TextInputLayout-based email field.
        if (BuildConfig.FLAVOR.contains("hmb")) {
            this.isHmb = true
            this.hmbBinding = ActivityHmbLoginForgotPasswordBinding.inflate(
                layoutInflater
            )
            val view = hmbBinding.root

            setContentView(view)
            this.sendButton = hmbBinding.btnForgotPasswordSend
            this.constraintLogin = hmbBinding.clLoginParent
            this.toolbar = hmbBinding.toolbarForgotPassword

            this.uxCamOccludeView(hmbBinding.etEmail)
        } else {
            this.binding = ActivityLoginForgotPasswordBinding.inflate(
                layoutInflater
            )
            val view = binding.root

            setContentView(view)
            this.sendButton = binding.btnForgotPasswordSend
            this.constraintLogin = binding.clLoginParent
            this.toolbar = binding.toolbarForgotPassword

            this.uxCamOccludeView(binding.itEmailToRecoverPassword)
        }

        // The button starts disabled and is enabled only once the field holds text that matches
        // the email pattern.
        setButtonEnabled(false)

        // A prefilled "email" extra is written into the field, and a null value is written as
        // empty text. It is then read back and checked so a valid address arrives with the button
        // already usable.
        intent.extras?.let {
            if (it.containsKey("email")) {
                this.emailText(it.getString("email") ?: "")
                val email = this.emailText() ?: ""
                if (Pattern.compile(
                        Patterns.EMAIL_ADDRESS.pattern(),
                        Pattern.CASE_INSENSITIVE
                    ).matcher(email).matches()
                )
                    setButtonEnabled(true)
            }
        }

        setSupportActionBar(this.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        sendButton.setOnClickListener {
            sendResetPasswordRequest(this.emailText() ?: "")
        }

        if (this.isHmb) {
            // Only the IME Done action sends and consumes the event; any other action returns
            // false so the default handling still runs.
            this.hmbBinding.etEmail.setOnEditorActionListener { _, actionId, _ ->
                val handled = actionId == EditorInfo.IME_ACTION_DONE
                if (actionId == EditorInfo.IME_ACTION_DONE) sendResetPasswordRequest(this.emailText() ?: "")
                handled
            }
        } else {
            this.binding.itEmailToRecoverPassword.setOnEditorActionListener { _, actionId, _ ->
                val handled = actionId == EditorInfo.IME_ACTION_DONE
                if (actionId == EditorInfo.IME_ACTION_DONE) sendResetPasswordRequest(this.emailText() ?: "")
                handled
            }
        }

        if (this.isHmb) {
            this.hmbBinding.etEmail.addTextChangedListener(this)
        } else {
            this.binding.itEmailToRecoverPassword.addTextChangedListener(this)
        }

        sendButton.addTextChangedListener(this)

        // The result arrives untyped, and observeResetPasswordResult sorts it by runtime type.
        model.resetPasswordModel.observe(this) { result ->
            observeResetPasswordResult(result)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Checks the field's whole current text rather than s. An empty or invalid field shows the
     * fill_valid_email error and disables the button.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val email = this.emailText() ?: ""
        if (Pattern.compile(Patterns.EMAIL_ADDRESS.pattern(), Pattern.CASE_INSENSITIVE)
                .matcher(email).matches()
        ) {
            setErrorMessageOnEmailField(null)
            setButtonEnabled(true)
        } else {
            setErrorMessageOnEmailField(getString(R.string.fill_valid_email))
            setButtonEnabled(false)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * The empty check reads the field, while the pattern check uses the argument; every caller
     * passes emailText(), so both see the same text. A non-empty but invalid address sends nothing
     * and shows nothing.
     */
    private fun sendResetPasswordRequest(email: String) {
        val emailReceived = this.emailText()
        if (emailReceived?.isEmpty() == true) {
            Utils.snackBarMessage(
                getString(R.string.fill_email),
                this.constraintLogin
            )
            return
        }
        if (Pattern.compile(Patterns.EMAIL_ADDRESS.pattern(), Pattern.CASE_INSENSITIVE)
                .matcher(email).matches()
        ) {
            startLoadingSpinner()
            model.sendNewPassword(email)
        }
    }

    private fun setErrorMessageOnEmailField(message: String?) {
        if (this.isHmb) {
            this.hmbBinding.tilEmail.error = message
            // isErrorEnabled follows the message, so passing null or an empty string also hides
            // the error area.
            this.hmbBinding.tilEmail.isErrorEnabled =
                message != null && message.isNotEmpty()
        } else {
            // The default layout's field handles its own error display through setErrorMessage.
            this.binding.itEmailToRecoverPassword.setErrorMessage(message)
        }
    }

    private fun setButtonEnabled(enable: Boolean) {
        this.sendButton.isClickable = enable
        this.sendButton.isEnabled = enable
    }

    /**
     * The spinner is stopped for every result before branching, including a false or unexpected
     * result that otherwise does nothing.
     */
    private fun observeResetPasswordResult(result: Any) {
        stopLoading()
        when (result) {
            is String -> {
                Utils.snackBarMessage(result, this.constraintLogin)
            }
            is Boolean -> {
                if (result) {
                    BottomSheetDialog().apply {
                        title = this@ForgotPasswordActivity.getString(R.string.titleDialogSendEmail)
                        // The dialog text ends with the address currently in the field, not the
                        // value that was sent.
                        message =
                            "${this@ForgotPasswordActivity.getString(R.string.textDialogSendEmail)} ${emailText()}"
                        firstActionText = this@ForgotPasswordActivity.getString(R.string.textDialogUnderstand)

                        // Confirming and cancelling both start LoginActivity, and this activity is
                        // not finished here.
                        onFirstAction = {
                            Intent(
                                this@ForgotPasswordActivity,
                                LoginActivity::class.java
                            ).apply {
                                startActivity(this)
                            }
                        }
                        onCancelAction = {
                            Intent(
                                this@ForgotPasswordActivity,
                                LoginActivity::class.java
                            ).apply {
                                startActivity(this)
                            }
                        }
                    }.show(this.supportFragmentManager, null)
                }
            }
            else -> {}
        }
    }

    /**
     * Left empty, so nothing is reported when the screen starts.
     */
    override fun sendAnalyticsOnStart() {

    }
}
