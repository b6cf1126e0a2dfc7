/*
 * Checks the CPF field with CPF.isValid when it loses focus. The result is mirrored in the input
 * error, the save button and the CPFValid flag, and an empty field is treated as valid.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.view.View
import br.com.brabeza.webmotorsrevendedor.production.R
import br.com.brabeza.cockpit.crm.tools.utils.CPF.isValid

class BuyerDataCrmActivityCpfFocusListener(val activity: BuyerDataCrmActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when {
            // Only losing focus triggers the check; the empty else branch ignores focus gain.
            !hasFocus -> when {
                // A null binding chain turns the text into the string "null", which is then passed
                // to isValid.
                isValid(activity.binding?.includeBuyerEdit?.cpfText?.text.toString()) -> {
                    activity.binding?.includeBuyerEdit?.cpfInputLayout?.isErrorEnabled = false
                    activity.hideButtonSave(false)
                    activity.CPFValid = true
                }
                activity.binding?.includeBuyerEdit?.cpfText?.text.toString().isEmpty() -> {
                    activity.binding?.includeBuyerEdit?.cpfInputLayout?.isErrorEnabled = false
                    activity.hideButtonSave(false)
                    activity.CPFValid = true
                }
                else -> {
                    // Non-empty text that fails isValid shows fill_valid_cpf, hides the save
                    // button and sets CPFValid to false.
                    activity.binding?.includeBuyerEdit?.cpfInputLayout?.isErrorEnabled = true
                    activity.binding?.includeBuyerEdit?.cpfInputLayout?.error =
                        activity.getString(R.string.fill_valid_cpf)
                    activity.hideButtonSave(true)
                    activity.CPFValid = false
                }
            }
            else -> {
            }
        }
    }
}
