package br.com.brabeza.cockpit.core.legado.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import br.com.brabeza.webmotorsrevendedor.production.R

/** Shows a request's error to the user in an alert; onOk runs when it is confirmed. */
object AlertHelper {
    @JvmStatic
    fun trackAndShowAlert(activity: Activity, error: Throwable?, cancelable: Boolean, onOk: () -> Unit) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(error?.message ?: activity.getString(R.string.error_generic))
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
            .show()
    }
}
