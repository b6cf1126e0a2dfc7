/*
 * Groups stateless helpers for one shared-preferences layout and a few UI tasks.
 * saveUserDataLocally copies JWT claims into the preference keys declared below and turns missing
 * or non-positive values into empty or zero defaults. Other readers of the same preferences must
 * use those keys. snackBarMessage checks the view and its Activity before it builds and styles a
 * long Snackbar, and it reports every skip or failure to Crashlytics. The enums give fixed names
 * for cache entities and match car brands to their logo drawables.
 */
package br.com.brabeza.cockpit.core.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.network.model.JwtModel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torritec.sdk.camera.cameranew.captureorder.compose.getActivity
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object Utils {

    /**
     * saveUserDataLocally fills these keys. EXPIRE_IN, JWT_REQUEST_TIME and STORE_ID_KEY go
     * through the value-first numeric save overload, and most of the others are written as
     * strings.
     */
    const val BR_COM_BRABEZA_REVENDEDOR_CLIENT_ID = "br.com.brabeza.revendedor.client-id"
    const val BR_COM_BRABEZA_REVENDEDOR_EXPIRE_IN = "br.com.brabeza.revendedor.expire_in"
    const val BR_COM_BRABEZA_REVENDEDOR_JWT_REQUEST_TIME =
        "br.com.brabeza.revendedor.jwt_request_time"
    const val BR_COM_BRABEZA_REVENDEDOR_LOCAL_JWT_REQUEST_TIME =
        "br.com.brabeza.revendedor.local_jwt_request_time"
    const val BR_COM_BRABEZA_REVENDEDOR_USER_NAME = "br.com.brabeza.revendedor.user-name"
    const val BR_COM_BRABEZA_REVENDEDOR_USER_EMAIL = "br.com.brabeza.revendedor.user-email"
    const val BR_COM_BRABEZA_REVENDEDOR_ID_USUARIO = "br.com.brabeza.revendedor.id-usuario"
    const val BR_COM_BRABEZA_REVENDEDOR_USER_HASH = "br.com.brabeza.revendedor.user-hash"
    const val BR_COM_BRABEZA_REVENDEDOR_STORE_ID_KEY = "br.com.brabeza.revendedor.store-id-key"
    const val BR_COM_BRABEZA_REVENDEDOR_USER_GROUP_ROLE =
        "br.com.brabeza.revendedor.user-group-role"
    const val BR_COM_BRABEZA_REVENDEDOR_USER_ROLE = "br.com.brabeza.revendedor.user-role"
    const val BR_COM_BRABEZA_REVENDEDOR_STATUS_POLICY =
        "br.com.brabeza.revendedor.status-policy"
    const val BR_COM_BRABEZA_REVENDEDOR_LEAD_APPROVAL =
        "br.com.brabeza.revendedor.lead-approval"
    const val BR_COM_BRABEZA_REVENDEDOR_THIRD_PARTNER_CRM =
        "br.com.brabeza.revendedor.third-partner-crm"
    const val BR_COM_BRABEZA_REVENDEDOR_LOCAL_JWT_TIME_THAT_EXPIRE =
        "br.com.brabeza.revendedor.local_jwt_time_that_expire"

    val defaultLocale: Locale = Locale("pt", "BR")

    /**
     * Whole days from [start] to [end]; a missing start counts as long ago.
     */
    fun differenceInDaysBetweenDates(start: Date?, end: Date): Long {
        if (start == null) return Long.MAX_VALUE
        // toDays truncates toward zero: an end 36 hours after the start gives 1, and an end 36
        // hours before it gives -1.
        return TimeUnit.MILLISECONDS.toDays(end.time - start.time)
    }

    fun getURLForResource(@DrawableRes resourceId: Int, context: Context): String =
        Uri.parse("android.resource://${context.packageName}/$resourceId").toString()

    /**
     * Gives each cache entity a fixed name string, so callers don't repeat the literal.
     */
    enum class CacheEntities(val entityName: String) {
        CITY_ENTITY("cityEntity"),
        STATE_ENTITY("stateEntity")
    }

    /**
     * Each call overwrites the stored session fields from one decoded JWT and stamps the local
     * save time. A null claim is mostly written as an empty string or "0"; STATUS_POLICY is the
     * exception and keeps its earlier value.
     */
    fun saveUserDataLocally(jwtModel: JwtModel, sharedPreferencesUtil: SharedPreferencesUtil) {
        // A non-positive id is stored as the string "0", so a claim of -5 ends up the same as 0.
        sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_CLIENT_ID, if (jwtModel.uniqueName > 0) jwtModel.uniqueName.toString() else "0")
        sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_USER_NAME, jwtModel.nameid ?: "")
        sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_USER_EMAIL, jwtModel.email ?: "")

        sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_ID_USUARIO, if (jwtModel.sid > 0) jwtModel.sid.toString() else "0")
        // exp and iat are stored as numbers with the value passed first, and negatives are clamped
        // to 0.
        sharedPreferencesUtil.save(if (jwtModel.exp > 0) jwtModel.exp else 0, BR_COM_BRABEZA_REVENDEDOR_EXPIRE_IN)
        sharedPreferencesUtil.save(if (jwtModel.iat > 0) jwtModel.iat else 0, BR_COM_BRABEZA_REVENDEDOR_JWT_REQUEST_TIME)

        // Device clock in epoch milliseconds, stored as a string, which records when this token
        // was saved on the device.
        val newDate = Date().time
        sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_LOCAL_JWT_REQUEST_TIME, newDate.toString())

        sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_USER_HASH, jwtModel.v2 ?: "")
        // Unlike CLIENT_ID, the store id is saved without clamping, so a non-positive uniqueName
        // is stored as it is.
        sharedPreferencesUtil.save(jwtModel.uniqueName, BR_COM_BRABEZA_REVENDEDOR_STORE_ID_KEY) // Id Loja
        sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_USER_GROUP_ROLE, if (jwtModel.groupId != null) jwtModel.groupId.toString() else "0")
        // With no statusPolicy claim the key is left as it was, so a value from an earlier session
        // stays.
        jwtModel.statusPolicy?.let {
            sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_STATUS_POLICY, it)
        }

        sharedPreferencesUtil.save(
            BR_COM_BRABEZA_REVENDEDOR_THIRD_PARTNER_CRM,
            jwtModel.utilizaCrmTerceiro
        )

        // role may come as a single String or as an ArrayList. Any other type, or null, leaves
        // USER_ROLE unchanged.
        if (jwtModel.role != null && jwtModel.role is String) {
            sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_USER_ROLE, jwtModel.role as String)
        } else if (jwtModel.role != null && jwtModel.role is java.util.ArrayList<*>) {
            val list = jwtModel.role
            (list as java.util.ArrayList<*>).forEach {
                // Only the strings "1" to "4" are accepted, and each match overwrites the one
                // before, so the last match wins: ["2", "5", "1"] stores "1".
                if (it == "1" || it == "2" || it == "3" || it == "4") {
                    sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_USER_ROLE, it.toString())
                }
            }
        }
        val listPermission = jwtModel.permissions

        // Set first so that a missing or unrecognised permissions claim ends as "0" rather than a
        // value from an earlier token.
        sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_LEAD_APPROVAL, "0") // por padrão false
        // An Int claim is stored as its text, so 7 becomes "7". A list stores "1" if any element
        // equals "4"; otherwise the "0" written above stays.
        if (listPermission != null && listPermission is Int) {
            sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_LEAD_APPROVAL, listPermission.toString())
        } else if (listPermission != null && listPermission is java.util.ArrayList<*>) {
            (listPermission as java.util.ArrayList<*>).forEach {
                if (it == "4") {
                    sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_LEAD_APPROVAL, "1")
                }
            }
        }
        // Reads back the number saved from exp in the EXPIRE_IN step, with 0 when it is absent, so
        // this step must stay after that save. The !! throws if getSharedPreferences returns null.
        val expireTime =
            sharedPreferencesUtil.getSharedPreferences()!!.getInt(BR_COM_BRABEZA_REVENDEDOR_EXPIRE_IN, 0)
        sharedPreferencesUtil.save(BR_COM_BRABEZA_REVENDEDOR_LOCAL_JWT_TIME_THAT_EXPIRE, expireTime.toString())
    }

    /**
     * Returns silently for a null view. When the view is detached or hidden, or its context is not
     * (or wraps no) Activity or is finishing, it logs to Crashlytics and Logcat and shows nothing.
     */
    fun snackBarMessage(message: String, rootView: View?) {
        if (rootView == null) return

        if (!rootView.isAttachedToWindow) {
            FirebaseCrashlytics.getInstance().log("The given view is not attached to a window. ${rootView.context.javaClass.name}")
            Log.e("Snackbar Error", "The given view is not attached to a window.")
            return
        }

        val activity = rootView.context.getActivity()
        if (activity == null || activity.isFinishing || !rootView.isVisible) {
            FirebaseCrashlytics.getInstance().log("The activity is not active or visible. ${rootView.context.javaClass.name}")
            Log.e("Snackbar Error", "The activity is not active or visible.")
            return
        }

        // Any exception thrown while building, styling or showing the Snackbar is recorded to
        // Crashlytics along with the view's visibility, and the caller never sees it.
        try {
            val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
            // Configurando o texto
            val textView = snackbar.view.findViewById<TextView>(
                com.google.android.material.R.id.snackbar_text
            )
            // The text view is found by the Material library's id and styled only when that lookup
            // succeeds; otherwise the Snackbar keeps its default text style.
            textView?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        rootView.context,
                        br.com.brabeza.webmotorsrevendedor.production.R.color.color_white
                    )
                )
                // The Kotlin textSize setter calls setTextSize(float), which reads the value as
                // scaled pixels.
                textSize = 13.125F
            }
            snackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                    rootView.context,
                    br.com.brabeza.webmotorsrevendedor.production.R.color.color_gray_800
                )
            )

            // Mostrando o Snackbar
            snackbar.show()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log("View: $rootView; Is Visible?: ${rootView.isVisible}")
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }



    /**
     * Each constant pairs a brand's display name with its logo drawable resource.
     */
    enum class Brands(val brandName: String, @DrawableRes val img: Int) {
        CHEVROLET("Chevrolet", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_chevrolet),
        FIAT("Fiat", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_fiat),
        FORD("Ford", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_ford),
        HONDA("Honda", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_honda),
        HYUNDAI("Hyundai", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_hyundai),
        MITSUBISH("Mitsubishi", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_mitsubishi),
        NISSAN("Nissan", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_nissan),
        PEUGEOT("Peugeot", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_peugeot),
        RENAULT("Renault", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_renault),
        TOYOTA("Toyota", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_toyota),
        VOLKSWAGEM("Volkswagen", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_volkswagen),
        JEEP("Jeep", br.com.brabeza.webmotorsrevendedor.production.R.drawable.ic_jeep);

        /**
         * The empty companion object lets extension functions be declared on Brands.Companion and
         * called as Brands.name().
         */
        companion object
    }
}
