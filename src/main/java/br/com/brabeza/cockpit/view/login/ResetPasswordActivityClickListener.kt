/*
 * Handles reset-button taps by starting the loading spinner, then asking the view model to change
 * the password.
 */
package br.com.brabeza.cockpit.view.login

import android.view.View

import br.com.brabeza.cockpit.core.base.BaseActivity

class ResetPasswordActivityClickListener(
    private val activity: BaseActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Throws ClassCastException if attached to any other BaseActivity.
        val resetPasswordActivity = this.activity as ResetPasswordActivity
        resetPasswordActivity.startLoadingSpinner()
        resetPasswordActivity.model.changePassword()
    }
}
