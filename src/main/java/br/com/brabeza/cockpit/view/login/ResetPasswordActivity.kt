/*
 * Drives the password-reset screen. Each keystroke in the two password fields is pushed into the
 * view model's form model and triggers its validations. LiveData from that model then drives the
 * four rule indicators, the confirm-field error and whether the reset button is enabled. The old
 * password can arrive as the "password" intent extra. Submission goes through
 * ResetPasswordActivityClickListener, from a tap or the keyboard's done action, and
 * ResetPasswordActivityObserver handles the response.
 */
package br.com.brabeza.cockpit.view.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.viewModel.login.ResetPasswordViewModel
import br.com.brabeza.webmotorsrevendedor.databinding.ActivityLoginResetPasswordBinding
import br.com.brabeza.webmotorsrevendedor.production.R

import javax.inject.Inject

class ResetPasswordActivity : BaseActivity() {

    /**
     * Created lazily by getContentViewFromBinding; every use below goes through ?., so while it is
     * null no listener or view update happens.
     */
    var binding: ActivityLoginResetPasswordBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The first access builds the view model from viewModelFactory, so the factory must already be
     * injected by then, or lateinit throws UninitializedPropertyAccessException.
     */
    val model: ResetPasswordViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ResetPasswordViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The button starts disabled and is only enabled later when buttonClick emits true.
        setButtonEnabled(false)

        intent?.let {
            // Comparing with true treats missing extras and a missing key alike, leaving
            // oldPassword untouched.
            if (it.extras?.containsKey("password") == true) {
                model.resetPasswordModel.fields.oldPassword =
                    intent.extras?.getString("password").toString()
            }
        }

        this.binding?.btnResetPassword?.setOnClickListener(
            ResetPasswordActivityClickListener(
                this
            )
        )

        // Returning true consumes only the done action; any other IME action returns false so the
        // system's default handling still runs.
        this.binding?.itConfirmNewPassword?.setOnEditorActionListener { _, actionId, _ ->
            var result = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // This reads the confirm-password text, not an email; the form is submitted
                    // through the reset button only while that button is enabled.
                    val email = this.binding?.itConfirmNewPassword?.getText()
                    val newPassword = this.binding?.itNewPassword
                    if (email != null) {
                        when {
                            // An empty new-password field shows a snackbar instead of submitting,
                            // even if the confirm field has text.
                            newPassword?.getText()?.isEmpty() == true -> {
                                val message = getString(R.string.fill_email_field)
                                Utils.snackBarMessage(message, this.binding?.clLoginParent)
                            }
                            else -> {
                                // Checking isEnabled keeps the keyboard path from submitting a
                                // form the validations have not accepted, since performClick would
                                // otherwise fire the click listener regardless.
                                if (this.binding?.btnResetPassword?.isEnabled == true) {
                                    this.binding?.btnResetPassword?.performClick()
                                }
                            }
                        }
                    }
                }
                result = true
            }
            result
        }

        this.binding?.itNewPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The field is stored before the validations run, so they see the current text
                // rather than the previous keystroke.
                model.resetPasswordModel.fields.newPassword = s.toString()
                model.resetPasswordModel.newPasswordValidation()
                model.resetPasswordModel.isValid()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        this.binding?.itConfirmNewPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same order as the new-password watcher: store, validate this field, then run the
                // overall check.
                model.resetPasswordModel.fields.confirmNewPassword = s.toString()
                model.resetPasswordModel.confirmNewPasswordValidation()
                model.resetPasswordModel.isValid()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        val confirmNewPasswordMustMatchObserver =
            this.model.resetPasswordModel.errors.confirmNewPassword
        // A non-null value is treated as a string resource id and shown as the field error; null
        // clears it.
        confirmNewPasswordMustMatchObserver.observe(this, Observer {
            if (it != null && this.binding?.itConfirmNewPassword != null) {
                this.binding?.itConfirmNewPassword?.setErrorMessage(resources.getString(it))
            } else {
                this.binding?.itConfirmNewPassword?.setErrorMessage(null)
            }
        })

        val newPasswordMustMatchObserver = this.model.resetPasswordModel.errors.newPassword
        // A non-null value carries four flags, one per password rule, each mapped to its text and
        // icon pair; a null emission leaves the indicators as they were.
        newPasswordMustMatchObserver.observe(this, Observer
        {
            if (it != null) {
                binding?.tvFirstRule?.let { component ->
                    binding?.ivFirstRule?.let { imageView ->
                        changeRulesState(component, imageView, it.isFirstValid)
                    }
                }
                binding?.tvSecondRule?.let { component ->
                    binding?.ivSecondRule?.let { imageView ->
                        changeRulesState(component, imageView, it.isSecondValid)
                    }
                }
                binding?.tvThirdRule?.let { component ->
                    binding?.ivThirdRule?.let { imageView ->
                        changeRulesState(component, imageView, it.isThirdValid)
                    }
                }
                binding?.tvFourthRule?.let { component ->
                    binding?.ivFourthRule?.let { imageView ->
                        changeRulesState(component, imageView, it.isFourthValid)
                    }
                }

            }
        })

        binding?.itNewPassword?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Scrolls vertically to the top, using the field's x as the horizontal offset,
                // truncated to Int (for example 16.7 becomes 16).
                binding?.svRoot?.scrollTo(binding?.itNewPassword?.x?.toInt() ?: 0, 0)
            }
        }

        val buttonClickObserver = this.model.resetPasswordModel.buttonClick
        buttonClickObserver.observe(this, Observer
        {
            // Null is ignored, so the button keeps its last state until a real true or false
            // arrives.
            if (it != null) {
                if (!it) {
                    this.setButtonEnabled(false)
                } else {
                    this.setButtonEnabled(true)
                }
            }
        })

        // The observer stops the loading spinner started by the click listener and shows the
        // outcome.
        this.model.resetPasswordResponse.observe(this, ResetPasswordActivityObserver(this))
    }

    /**
     * A valid rule turns its text green with the success icon; an invalid one turns it gray with
     * the pending icon.
     */
    private fun changeRulesState(component: TextView, imageView: ImageView, isValid: Boolean) {
        if (isValid) {
            component.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_green_300
                )
            )
            imageView.setImageResource(R.drawable.ic_sucess)
        } else {
            component.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_gray_600
                )
            )
            imageView.setImageResource(R.drawable.ic_pending)
        }
    }

    override fun onBackPressed() {
        finish()
        // RESULT_CANCELED tells the caller the reset was abandoned.
        setResult(Activity.RESULT_CANCELED, Intent())
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    /**
     * Both flags are set together; the keyboard submit path reads isEnabled to decide whether to
     * click.
     */
    fun setButtonEnabled(isEnabled: Boolean) {
        this.binding?.btnResetPassword?.isClickable = isEnabled
        this.binding?.btnResetPassword?.isEnabled = isEnabled
    }

    /**
     * The layout is inflated without a parent and bound once; later calls return the same root
     * view.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityLoginResetPasswordBinding.bind(
                layoutInflater.inflate(
                    R.layout.activity_login_reset_password,
                    null,
                    false
                )
            )
        }
        return binding?.rootView
    }

    override fun sendAnalyticsOnStart() {
    }
}
