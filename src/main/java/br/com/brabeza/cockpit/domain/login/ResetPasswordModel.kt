/*
 * Holds the change-password form and validates it, reporting results through LiveData. Callers
 * write the three strings into fields, then call isValid. isValid checks the fields, runs both
 * validators and sets buttonClick. Each validator also posts its outcome into errors for
 * observers.
 */
package br.com.brabeza.cockpit.domain.login

import androidx.lifecycle.MutableLiveData
import br.com.brabeza.webmotorsrevendedor.production.R
import java.util.regex.Pattern

class ResetPasswordModel {
    val fields: ChangePasswordFields
    val errors: ChangePasswordErrorFields
    val buttonClick: MutableLiveData<Boolean>

    /**
     * Flags are in order: at least 8 characters, upper and lower case, a digit, a special
     * character. The empty constructor sets all to false.
     */
    class PasswordRules(
            val isFirstValid: Boolean,
            val isSecondValid: Boolean,
            val isThirdValid: Boolean,
            val isFourthValid: Boolean) {
        constructor() : this(false, false, false, false)
    }

    class ChangePasswordFields {
        lateinit var oldPassword: String
        lateinit var newPassword: String
        lateinit var confirmNewPassword: String
    }

    class ChangePasswordErrorFields {
        lateinit var newPassword: MutableLiveData<PasswordRules>
        lateinit var confirmNewPassword: MutableLiveData<Int>
    }

    /**
     * Empty strings make the lateinit fields readable before any input; the LiveData holders stay
     * unset until the first validation.
     */
    init {
        fields = ChangePasswordFields()
        fields.oldPassword = ""
        fields.newPassword = ""
        fields.confirmNewPassword = ""

        errors = ChangePasswordErrorFields()
        errors.newPassword = MutableLiveData()
        errors.confirmNewPassword = MutableLiveData()

        buttonClick = MutableLiveData()
    }

    /**
     * && short-circuits, so with an empty new or confirm password neither validator runs and
     * errors keeps its last values.
     */
    fun isValid() {
        buttonClick.value = fields.newPassword.isNotEmpty() &&
                fields.confirmNewPassword.isNotEmpty() &&
                fields.confirmNewPassword.isNotEmpty() &&
                newPasswordValidation() &&
                confirmNewPasswordValidation() &&
                (fields.newPassword.length == fields.confirmNewPassword.length)
    }

    /**
     * Example: "abcdefg1!" has the length, a digit and a special character but no uppercase, so
     * the rules read true, false, true, true and it returns false.
     */
    fun newPasswordValidation(): Boolean {
        val validLength = fields.newPassword.length >= 8
        val containsLetters = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z]).+$").matcher(fields.newPassword).matches()
        val containsNumbers = Pattern.compile(".*[0-9].*").matcher(fields.newPassword).matches()
        val containsSpecialCharacters =
                Pattern.compile(".*[!@#\$%^&*(),.?\"':{}|<>_+-/;:\\\\\\[\\]\\=].*")
                        .matcher(fields.newPassword)
                        .matches()

        val rules = PasswordRules(validLength, containsLetters, containsNumbers, containsSpecialCharacters)
        errors.newPassword.value = rules

        return validLength && containsLetters && containsNumbers && containsSpecialCharacters
    }

    fun confirmNewPasswordValidation(): Boolean {
        // An error is set only when the confirmation is non-empty, differs and is not shorter;
        // "Abcdef1!" against "Abcdef1" gives null here, and isValid's length check rejects it
        // instead.
        val passwordError =
                if (fields.confirmNewPassword.isNotEmpty() &&
                        fields.confirmNewPassword != fields.newPassword &&
                        fields.confirmNewPassword.length >= fields.newPassword.length) {
                    R.string.confirm_new_password
                } else null

        errors.confirmNewPassword.value = passwordError
        return passwordError == null || passwordError <= 0
    }
}
