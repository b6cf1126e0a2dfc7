/*
 * Wraps the app's private preferences file "br.com.brabeza.revendedor" with typed get and save
 * helpers. It creates the SharedPreferences and a single Editor lazily, caches both, and reuses
 * them. Every save commits synchronously through that cached editor. cleanAllData reads chosen
 * values first, then clears both the default preferences and the named file, then writes those
 * values back. getInstance builds a new object on each call, so the cached state belongs to each
 * instance.
 */
package br.com.brabeza.cockpit.core.infra.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import javax.inject.Inject

class SharedPreferencesUtil @Inject constructor(val context: Context) {
    /**
     * Public, so callers can read it directly; it stays null until getSharedPreferences or a
     * getter runs.
     */
    @JvmField var sharedPreferences: SharedPreferences? = null
    /**
     * One editor is shared by all writes, so pending edits from different calls go into the same
     * commit.
     */
    private var sharedPreferencesEditor: SharedPreferences.Editor? = null

    fun cleanAllData(clearCredentials: Boolean) {
        var dealerCredentials = ""

        // These values are read before the wipe below so they can be restored afterwards.
        val firebaseToken = get("br.com.brabeza.revendedor.firebase-token", "")
        val locationState = get("br.com.brabeza.revendedor.location-state", "")
        val locationCity = get("br.com.brabeza.revendedor.location-city", "")
        val locationManual = get("br.com.brabeza.revendedor.manual_location", false)
        val migrationUnlogin = get("br.com.brabeza.revendedor.deslogar-migracao", false)
        val askBiometric = get("br.com.brabeza.cockpit.ask-biometric", true)


        // Credentials come back only when clearCredentials is true; otherwise the clear removes
        // them.
        if (clearCredentials) {
            dealerCredentials = get("br.com.brabeza.cockpit.credential-user", "")
        }

        // The default preferences are a separate file from the named one, so they are cleared here
        // too, asynchronously through apply.
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit().clear().apply()


        // Commits the clear of the named file before the restores below.
        getSharedPreferencesEditor()?.clear()
        getSharedPreferencesEditor()?.commit()

        // Stores the onboarding flag as the String "false", not as a Boolean.
        getSharedPreferencesEditor()
            ?.putString("br.com.brabeza.revendedor.onboarding-first-time", "false")
            ?.commit()

        // An empty token is not written back, so the key stays absent rather than holding "".
        if (firebaseToken.isNotEmpty()) {
            save("br.com.brabeza.revendedor.firebase-token", firebaseToken)
        }

        if (clearCredentials) {
            save("br.com.brabeza.cockpit.credential-user", dealerCredentials)
        }

        save("br.com.brabeza.cockpit.ask-biometric", askBiometric)
        save("br.com.brabeza.revendedor.deslogar-migracao", migrationUnlogin)
        save("br.com.brabeza.revendedor.location-state", locationState)
        save("br.com.brabeza.revendedor.location-city", locationCity)
        save("br.com.brabeza.revendedor.manual_location", locationManual)
    }

    /**
     * Never returns null: a null default for a missing key, or a null preferences object, gives
     * "". For example, get("x", null) returns "".
     */
    operator fun get(key: String, default: String?): String {

        sharedPreferences = getSharedPreferences()

        return sharedPreferences?.getString(key, default) ?: ""
    }

    fun getSharedPreferences(): SharedPreferences? {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("br.com.brabeza.revendedor", Context.MODE_PRIVATE)
        }
        return sharedPreferences
    }

    fun getSharedPreferencesEditor(): SharedPreferences.Editor? {
        if (sharedPreferencesEditor == null) {
            sharedPreferencesEditor = getSharedPreferences()?.edit()
        }
        return sharedPreferencesEditor
    }

    fun save(key: String, value: String?) {
        getSharedPreferencesEditor()?.putString(key, value)?.commit()
    }

    operator fun get(key: String, default: Boolean): Boolean {
        return getSharedPreferences()!!.getBoolean(key, default)
    }

    fun save(key: String, value: Boolean) {
        getSharedPreferencesEditor()?.putBoolean(key, value)?.commit()
    }


    /**
     * Parameters come as value then key, the reverse order of the other save overloads.
     */
    fun save(value: Int, key: String) {
        getSharedPreferencesEditor()?.putInt(key, value)?.commit()
    }

    companion object {
        val mLock = Any()

        /**
         * The lock guards only construction; no instance is kept, so every call returns a distinct
         * object with its own editor.
         */
        fun getInstance(context: Context): SharedPreferencesUtil {
            synchronized(mLock) {
                return SharedPreferencesUtil(context)
            }
        }
    }
}
