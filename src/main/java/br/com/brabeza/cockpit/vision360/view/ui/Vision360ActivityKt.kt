/*
 * Collects a StateFlow with lifecycle awareness and checks whether the current value is a
 * ShowError. That error must hold a NetworkErrorModel whose throwable is an
 * AuthenticationException. In that case it finds the hosting Vision360Activity through the context
 * chain and shows a non-cancelable expired-session dialog. The dialog's button sends a disconnect
 * tracking event, clears stored preferences, opens the login screen in a fresh task and finishes
 * the activity's task affinity. The collected state is returned unchanged in every case, so
 * callers use it like a plain collectAsStateWithLifecycle.
 */
@file:JvmName("Vision360ActivityKt")

package br.com.brabeza.cockpit.vision360.view.ui

import android.app.AlertDialog
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.webmotorsrevendedor.production.R
import android.content.Intent
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.flow.StateFlow

@Composable
fun <T> StateFlow<T>.collectAsStateWithLifecycleRedirect(): State<T> {
    val state = collectAsStateWithLifecycle()
    if (state.value is BaseAction.ShowError) {
        // Both casts are safe casts, so an error that is not a NetworkErrorModel, or one with no
        // throwable, yields null and the redirect is skipped.
        val model = (state.value as? BaseAction.ShowError)?.error as? NetworkErrorModel
        model?.throwable?.let {
            // Only AuthenticationException is handled; any other throwable leaves the screen to
            // render the error state normally.
            when (it) {
                is AuthenticationException -> {
                    var context = LocalContext.current
                    // Walks the wrapper chain looking for the hosting activity
                    while (context is ContextWrapper) {
                        if (context is Vision360Activity) {
                            // Strings are resolved from the activity during composition, so the
                            // effect and the click handler capture ready-made text.
                            val activity: Vision360Activity = context

                            val positiveMsg =
                                activity.getString(R.string.alert_dialog_default_positive_message)
                            val negativeMsg =
                                activity.getString(R.string.alert_dialog_default_negative_message)

                            val title = activity.getString(R.string.title_expired_session)
                            val message = activity.getString(R.string.message_expired_session)
                            val button = activity.getString(R.string.button_expired_session)

                            // Showing a dialog on a finishing activity can throw, so it is skipped
                            // in that case. The dialog is built in an effect keyed on the error, so
                            // recompositions while the error stays in the state do not show it again.
                            LaunchedEffect(model) {
                            if (!activity.isFinishing) {
                                AlertDialog.Builder(
                                    activity,
                                    R.style.BrabezaDialogStyle
                                )
                                    .setTitle(title)
                                    .setMessage(message)
                                    .setPositiveButton(button) { _, _ ->
                                        SendCustomTracking(
                                            activity.applicationContext,
                                            activity.buildConstants
                                        ).sendCustomtracking(
                                            CustomTrackingKeys.DESCONECTAR.idTipoAcao,
                                            null,
                                            null,
                                            null
                                        )

                                        val sharedPreferencesUtil = SharedPreferencesUtil(
                                            activity
                                        )
                                        sharedPreferencesUtil.cleanAllData(true)

                                        // setPackage limits resolution of this action to
                                        // components in this app's own package.
                                        val intent =
                                            Intent("br.com.brabeza.cockpit.login.open")
                                                .setPackage(activity.packageName)
                                        // CLEAR_TASK only takes effect together with NEW_TASK.
                                        // Combined, they discard the existing task so the login
                                        // screen starts with an empty back stack.
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        activity.startActivity(intent)
                                        // Finishes this activity and the ones below it with the
                                        // same affinity, so navigating back cannot return to the
                                        // expired session.
                                        ActivityCompat.finishAffinity(activity)
                                    }
                                    .setCancelable(false)
                                    .show()
                            }
                            }
                        }
                        context = context.baseContext
                    }
                }
            }
        }
    }
    // The state is returned whether or not a redirect dialog was shown.
    return state
}
