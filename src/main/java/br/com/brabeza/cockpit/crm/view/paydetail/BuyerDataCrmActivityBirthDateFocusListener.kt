/*
 * Validates the birth date when its field loses focus. The result is written to three places: the
 * input's error display, the save button's visibility and the activity's birthDateValid flag.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.view.View
import br.com.brabeza.cockpit.crm.tools.utils.input.DateInputWatcher
import br.com.brabeza.webmotorsrevendedor.production.R

class BuyerDataCrmActivityBirthDateFocusListener(val activity: BuyerDataCrmActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Gaining focus does nothing, so validation runs only when the user leaves the field.
        if (!hasFocus) {
            // If any link in the binding chain is null, Kotlin's toString gives the text "null",
            // and that text is what isValidBirthday receives.
            if (DateInputWatcher.isValidBirthday(activity.binding?.includeBuyerEdit?.birthText?.text.toString())) {
                activity.binding?.includeBuyerEdit?.birthDateInput?.isErrorEnabled = false
                activity.hideButtonSave(false)
                activity.birthDateValid = true
            } else if (activity.binding?.includeBuyerEdit?.birthText?.text.toString().isEmpty()) {
                activity.binding?.includeBuyerEdit?.birthDateInput?.isErrorEnabled = false
                activity.hideButtonSave(false)
                activity.birthDateValid = true
            } else if (activity.binding?.includeBuyerEdit?.birthText?.text.toString().isEmpty()) {
                activity.binding?.includeBuyerEdit?.birthDateInput?.isErrorEnabled = false
                activity.hideButtonSave(false)
                activity.birthDateValid = true
            } else {
                // Any non-empty text that fails isValidBirthday shows fill_valid_date, hides the
                // save button and marks the date invalid.
                activity.binding?.includeBuyerEdit?.birthDateInput?.isErrorEnabled = true
                activity.binding?.includeBuyerEdit?.birthDateInput?.error =
                    activity.getString(R.string.fill_valid_date)
                activity.hideButtonSave(true)
                activity.birthDateValid = false
            }
        }
    }
}
