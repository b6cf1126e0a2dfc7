/*
 * Reads flags and strings from Firebase Remote Config, refreshes that config, and loads a tenant's
 * raw resource text. configBoolean and configString return in-app defaults or earlier activated
 * values until the Task from getConfig completes.
 */
package br.com.brabeza.cockpit.core.utils

import android.content.Context
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import javax.inject.Inject

class FirebaseConfigsUtils @Inject constructor(
    private val context: Context
) {
    companion object {
        fun configBoolean(key: String): Boolean {
            return Firebase.remoteConfig[key].asBoolean()
        }

        /**
         * Looks up the raw resource tenant_<tenant> by name, so tenant "12" gives tenant_12. An
         * unknown name gives id 0, which makes openRawResource throw, and the catch then reads the
         * fixed tenant_76 resource.
         */
        fun getLocalMasksByTenant(context: Context, tenant: String): String {
            return try {
                context.resources.openRawResource(
                    context.resources.getIdentifier(
                        "tenant_$tenant",
                        "raw",
                        context.packageName
                    )
                ).bufferedReader().use { it.readText() }
            } catch (ex: Exception) {
                context.resources.openRawResource(
                    br.com.brabeza.webmotorsrevendedor.production.R.raw.tenant_76
                ).bufferedReader().use { it.readText() }
            }
        }
    }

    fun configBoolean(key: String): Boolean = Companion.configBoolean(key)

    fun configString(key: String): String = Firebase.remoteConfig[key].asString()

    fun getConfig(seconds: Long = 3600): Task<Boolean> {
        val remoteConfig = Firebase.remoteConfig
        val sharePreferencesUtil = SharedPreferencesUtil(context)
        // A true CONFIG_STALE flag is reset to false here; nothing else in this method reads it.
        if (sharePreferencesUtil.get("CONFIG_STALE", false)) {
            sharePreferencesUtil.save("CONFIG_STALE", false)
        }
        val configSettings = remoteConfigSettings {
            fetchTimeoutInSeconds = 5
            // With the default 3600, a fetch within an hour of the last successful one reuses the
            // cached values instead of calling the server.
            minimumFetchIntervalInSeconds = seconds
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(br.com.brabeza.webmotorsrevendedor.production.R.xml.remote_config_defaults)
        return remoteConfig.fetchAndActivate()
    }
}
