/*
 * Builds the intent that opens login, limited by setPackage to this app's own package.
 */
package br.com.brabeza.cockpit.core.actions

import android.content.Context
import android.content.Intent

object Actions {
    fun openLoginIntent(context: Context): Intent =
        Intent("br.com.brabeza.cockpit.login.open")
            .setPackage(context.packageName)
}
