/*
 * Signs the user out: it opens the login screen at once, asks the CRM push service to unregister
 * this device's token, and wipes local state. doInBackground builds a Push from stored preferences
 * and the device's ANDROID_ID. It queues the unregister call, then resets the stored token flags
 * and removes the user JWT without waiting for the reply. Both onResponse and onFailure end in
 * clearLocalData, so preferences, the DAO tables, the Room database and the Intercom session are
 * cleared whatever the server answers. Only a successful reply also sends a disconnect tracking
 * event.
 */
package br.com.brabeza.cockpit.core.legado.utils

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.provider.Settings
import android.util.Log
import androidx.room.Room
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.actions.Actions
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.db.CockpitDataBase
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.db.dao.configuration.ConfigurationAlertsDAO
import br.com.brabeza.cockpit.core.legado.db.dao.filtercrm.LeadsFilterCrmDAO
import br.com.brabeza.cockpit.core.legado.db.dao.leads.LeadsFilterDAO
import br.com.brabeza.cockpit.core.legado.db.dao.panel.PanelMyActivityDAO
import br.com.brabeza.cockpit.core.legado.model.Push
import io.intercom.android.sdk.Intercom
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes no parameters or progress, and doInBackground returns true in every case, including when
 * it caught an exception.
 */
class UnregisterPushAsyncTask(
    private val context: Context,
    private val buildConstants: BuildConstants
) : AsyncTask<Void?, Void?, Boolean>() {
    private val pushCrmProvider: PushProvider = RetrofitApiProvider.getRetrofit(
        context, buildConstants.BASE_URL_CRM
    )
        .create(PushProvider::class.java)

    private val trackingProvider: CustomTrackingProvider? = RetrofitApiProvider.getRetrofit(
        context, buildConstants.BASE_URL
    )
        .create(CustomTrackingProvider::class.java)


    /**
     * Filled lazily by clearLocalData and kept apart from the local instance that doInBackground
     * creates.
     */
    private var sharedPreferencesUtil: SharedPreferencesUtil? = null

    /**
     * The init block below replaces this with "v3" and nothing else writes it, so both version
     * checks in doInBackground pass.
     */
    private var versaoApi: String = "v2"


    init {
        versaoApi = "v3"
    }


    override fun doInBackground(vararg voids: Void?): Boolean {
        val versaoApi = versaoApi
        try {
            val intent: Intent = Actions.openLoginIntent(context)
            // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK removes
            // the screens already in the task so back does not return into the signed-out session.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
            val push = Push()
            val sharedPreferencesUtil = SharedPreferencesUtil(context)
            // Missing keys read as empty strings, so the request still goes out with an empty user
            // id or token.
            push.userId = sharedPreferencesUtil.get(
                    "br.com.brabeza.revendedor.client-id",
                    ""
            )
            push.codPlataforma = 2
            push.uniqueId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (versaoApi != "v2") {
                sharedPreferencesUtil.get("br.com.brabeza.revendedor.user-hash", "")
                push.token = sharedPreferencesUtil.get(
                        "br.com.brabeza.revendedor.firebase-token",
                        ""
                )
            }
            if (versaoApi != "v2") {
                // Retrofit's enqueue returns at once, so the statements after this block run
                // before either callback does.
                pushCrmProvider.unregisterCrmPush(push).enqueue(object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        // Local data is wiped whether or not the reply is successful.
                        if (response.isSuccessful) {
                            Log.d("Token Firebase", "Sucesso ao deletar token")
                            val sendCustomTracking = SendCustomTracking(context, buildConstants)
                            sendCustomTracking.sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao, null, null, null)
                        }
                        clearLocalData()
                    }

                    private fun clearLocalData() {
                            try {
                                Intercom.client().logout()
                            } catch (e: IllegalStateException) {
                                Log.e("Intercom", "Intercom não inicializado")
                            }
                            if (this@UnregisterPushAsyncTask.sharedPreferencesUtil == null) {
                                this@UnregisterPushAsyncTask.sharedPreferencesUtil = SharedPreferencesUtil(context)
                            }
                            this@UnregisterPushAsyncTask.sharedPreferencesUtil!!.cleanAllData(false)
                            val panelMyActivityDAO = PanelMyActivityDAO(context)
                            panelMyActivityDAO.deleteAll()
                            val leadsFilterDAO = LeadsFilterDAO(context)
                            leadsFilterDAO.deleteAll()
                            val leadsFilterCrmDAO = LeadsFilterCrmDAO(context)
                            leadsFilterCrmDAO.deleteAll()
                            val db = Room.databaseBuilder(
                                context, CockpitDataBase::class.java, "CockpitDataBase"
                            ).build()

                            val appExecutors = AppExecutors()
                            // Retrofit delivers this callback on the main thread on Android, and
                            // Room's clearAllTables refuses to run there, so clearing and closing
                            // go to the disk executor. Close follows clear in the same task, so
                            // the instance is not shut while clearing.
                            appExecutors.diskIO.execute { db.clearAllTables(); db.close() }

                            val configurationAlertsDAO = ConfigurationAlertsDAO(context)
                            configurationAlertsDAO.deleteAll()

                            val networkPreferences =
                                context.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE)
                            // The JWT is removed again here, after the reply, on top of the
                            // removal in doInBackground.
                            networkPreferences.edit()
                                .remove("user-jwt")
                                .apply()
                    }

                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        Log.e("Token Firebase", "Erro ao deletar token")
                        clearLocalData()
                    }
                })
            }

            // Runs right after the request is queued, so the stored token is reset even if the
            // unregister later fails.
            sharedPreferencesUtil.save("token_armazenado", false)
            sharedPreferencesUtil.save("token", "")

            val networkPreferences =
                context.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE)
            networkPreferences.edit()
                .remove("user-jwt")
                .apply()

        } catch (e: Exception) {
            // Any exception before this point, such as one from starting the login activity, skips
            // the remaining steps, including the unregister call.
            Log.e("FCM", "Erro ao desregistrar FCM: " + e.message)
        }
        return true
    }

    /**
     * Adds nothing to the default, and the Boolean result is not used.
     */
    override fun onPostExecute(aBoolean: Boolean?) {
        super.onPostExecute(aBoolean)
    }
}
