/*
 * Handles the registration broadcast by reading the token_armazenado flag, which defaults to false
 * when absent, and logging a success or error message under the PainelCRMActivity tag; nothing
 * else changes.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.webmotorsrevendedor.production.R
import timber.log.Timber

class PainelCRMFragmentRegistrationReceiver(private val fragment: PainelCRMFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val sharedPreferences = SharedPreferencesUtil.getInstance(context)
        val sentToken = sharedPreferences.get(
            "token_armazenado",
            false
        )
        if (sentToken) {
            // getString resolves through the fragment's context, so the fragment must be attached
            // when the broadcast arrives.
            Timber.tag("PainelCRMActivity").i(fragment.getString(R.string.registration_success))
        } else {
            Timber.tag("PainelCRMActivity").e(fragment.getString(R.string.registration_error))
        }
    }
}
