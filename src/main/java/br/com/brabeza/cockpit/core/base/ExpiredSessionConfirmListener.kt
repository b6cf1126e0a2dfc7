/*
 * Performs, as a standalone click listener, the same steps as the OK listener in
 * BaseActivity.redirectToLogin. It tracks the disconnect, clears stored data with true, and opens
 * the package-limited login action, carrying the current deep link when present. Then it starts a
 * fresh task and finishes this activity's affinity.
 */
package br.com.brabeza.cockpit.core.base

import android.content.DialogInterface
import android.content.Intent

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking

class ExpiredSessionConfirmListener(val baseActivity: BaseActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        SendCustomTracking(baseActivity.applicationContext, baseActivity.buildConstants)
                .sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)
        SharedPreferencesUtil(baseActivity).cleanAllData(true)
        val intent = Intent("br.com.brabeza.cockpit.login.open").setPackage(baseActivity.packageName)
        val dataString = baseActivity.intent.dataString
        if (dataString != null) {
            intent.putExtra("deepLinkToOpen", dataString)
        }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        baseActivity.startActivity(intent)
        baseActivity.finishAffinity()
    }
}
