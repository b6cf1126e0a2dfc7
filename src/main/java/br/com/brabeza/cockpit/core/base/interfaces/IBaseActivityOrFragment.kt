/*
 * Gives activities and fragments shared screen helpers: resolving the hosting AppCompatActivity,
 * watching LiveData for network errors, showing toasts and forcing re-login on an expired session.
 * observeWithRedirect sends an AuthenticationException to redirectToLogin and a timeout to toast,
 * and both reach the screen only through appCompatActivity. Implementers supply buildConstants,
 * which the logout tracking uses.
 */
package br.com.brabeza.cockpit.core.base.interfaces

import android.app.AlertDialog
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.webmotorsrevendedor.production.R
import java.net.SocketTimeoutException

interface IBaseActivityOrFragment {

    /**
     * A fragment resolves to its host only when it is attached to an AppCompatActivity, and any
     * other implementer gets null.
     */
    val appCompatActivity: AppCompatActivity?
        get() = when (this) {
            is Fragment -> activity as? AppCompatActivity
            is AppCompatActivity -> this
            else -> null
        }

    val buildConstants: BuildConstants

    /**
     * Registers two observers on the same owner: an error inspector, then the caller's observer,
     * which still receives every value, errors included.
     */
    fun <T> LiveData<T>.observeWithRedirect(owner: LifecycleOwner, showTimeoutToast: Boolean, observer: Observer<T>) {
        observe(owner) {
            // The nullable type check also matches null values, and the safe call below skips
            // them.
            if (it is NetworkErrorModel?)
                (it as NetworkErrorModel?)?.throwable?.run {
                    when (this) {
                        is AuthenticationException -> redirectToLogin()
                        is SocketTimeoutException -> if (showTimeoutToast)
                            toast(appCompatActivity?.getString(R.string.error_generic))
                    }
                }
        }
        observe(owner, observer)
    }

    fun redirectToLogin() {
        appCompatActivity?.apply {
            val sp = SharedPreferencesUtil(this)

            // When the force-update flag is set, no session dialog is shown.
            if (sp.get("br.com.brabeza.revendedor.force_update", false))
                return@apply

            val positiveMessage = getString(R.string.alert_dialog_default_positive_message)
            val negativeMessage = getString(R.string.alert_dialog_default_negative_message)
            val titleMessage = getString(R.string.title_expired_session)
            val message = getString(R.string.message_expired_session)
            val validatedTitle = getString(R.string.button_expired_session)

            // Skips the dialog on an activity that is already finishing.
            if (!isFinishing) {
                val builder = AlertDialog.Builder(this, R.style.BrabezaDialogStyle)
                builder
                    .setTitle(titleMessage)
                    .setMessage(message)
                    .setPositiveButton(validatedTitle) { _, _ ->
                        buildConstants.run {
                            SendCustomTracking(applicationContext, br.com.brabeza.cockpit.core.base.BuildConstants(BASE_URL = BASE_URL, VERSION_NAME = VERSION_NAME))
                                .sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)

                            sp.cleanAllData(true)

                            // The deep link that opened this activity, if any, is passed to login
                            // as an extra.
                            val deepLinkToOpen = intent.dataString

                            val loginIntent = Intent("br.com.brabeza.cockpit.login.open")
                                .setPackage(packageName)

                            if (deepLinkToOpen != null)
                                loginIntent.putExtra("deepLinkToOpen", deepLinkToOpen)

                            // New-task plus clear-task starts login in a fresh task, and
                            // finishAffinity then closes this activity's stack, so back cannot
                            // return to the expired session.
                            loginIntent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK

                            startActivity(loginIntent)
                            finishAffinity()
                        }
                    }
                // The dialog has only a positive button, so confirming, which always logs out, is
                // the only way to leave it.
                builder.setCancelable(false) //No Cancelable Alert
                builder.show()
            }
        }
    }

    fun toast(message: String?) = Toast.makeText(appCompatActivity, message, Toast.LENGTH_LONG).show()
}
