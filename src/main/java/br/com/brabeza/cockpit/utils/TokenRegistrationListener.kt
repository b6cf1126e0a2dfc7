/*
 * Handles completion of a Task<String>. A failed task is logged as a warning. A successful task's
 * result is saved under the Firebase token preference key, and then listener is called.
 */
package br.com.brabeza.cockpit.utils

import android.util.Log
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TokenRegistrationListener(
    private val sharedPreferencesUtil: SharedPreferencesUtil,
    private val listener: () -> Unit
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            // Task failed, log error
            Log.w("FirebaseMsgService", "Fetching FCM registration token failed", task.exception)
        } else {
            sharedPreferencesUtil.save(
                "br.com.brabeza.revendedor.firebase-token",
                task.result
            )
            // Runs only after the save succeeds, never when the task fails.
            listener()
        }
    }
}
