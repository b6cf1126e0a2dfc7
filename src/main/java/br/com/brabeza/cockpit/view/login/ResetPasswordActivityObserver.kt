/*
 * Reacts to each reset-password response by stopping the loading indicator, then branching on the
 * value's runtime type. A String is shown as-is in a snackbar, and an Int is first resolved as a
 * string resource. True opens a bottom sheet whose button calls logoutUser.
 */
package br.com.brabeza.cockpit.view.login

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.tools.GenericBottomSheet
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.webmotorsrevendedor.production.R

class ResetPasswordActivityObserver(
    private val activity: ResetPasswordActivity
) : Observer<Any> {

    override fun onChanged(it: Any) {
        activity.stopLoading()
        if (it is String) {
            Utils.snackBarMessage(it, activity.binding?.clLoginParent)
        } else if (it is Int) {
            val message = activity.getString(it)
            Utils.snackBarMessage(message, activity.binding?.clLoginParent)
        } else if (it is Boolean) {
            // False, or a value of any other type, only stops the loading and shows nothing.
            if (it) {
                val bottomSheetFragment = GenericBottomSheet(
                    activity.getString(R.string.success_message_reset_password),
                    activity.getString(R.string.button_success),
                    activity::logoutUser
                )
                bottomSheetFragment.show(
                    activity.supportFragmentManager,
                    bottomSheetFragment.tag
                )
            }
        }
    }
}
