/*
 * Handles the reply to a request for the user's CRM settings. On 200 or 204 it parses the alert
 * and notification arrays into the view model's lists, posts them and rewrites the local tables
 * through the DAO. A 401 posts the login redirect. Every path stops the loading indicator, so the
 * context must be a BaseActivity.
 */
package br.com.brabeza.cockpit.crm.viewmodel.configuration

import android.content.Context
import android.widget.Toast

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.db.dao.configuration.ConfigurationAlertsDAO
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsCRMModel
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationNotificationCRMModel
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.webmotorsrevendedor.production.R

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadConfigurationCallback(
    private val context: Context,
    private val model: ConfigurationCRMViewModel
) : Callback<Any> {

    /**
     * A network or conversion failure stops loading, shows the generic error and redirects to
     * login only for an AuthenticationException.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        (context as BaseActivity).stopLoading()
        Toast.makeText(context, context.getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
        if (t is AuthenticationException) {
            model.isRedirectToLogin.postValue(true)
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.code() == 200 || response.code() == 204) {

            val json = ArraysUtilJVM.jsonObjectDeserializer(response)

            // Both lists are cleared and refilled in place, so both LiveData values must already
            // be set or value!! throws.
            model.alertsModel.value!!.clear()
            model.notificationModel.value!!.clear()

            try {
                // optJSONArray returns null for a missing key, and the null checks below then skip
                // that kind.
                val notificationArray = json.optJSONArray("usuarioTipoNotificacao")
                val alertArray = json.optJSONArray("usuarioTipoAlerta")
                var configurationAlertsCRMModel: ConfigurationAlertsCRMModel
                var configurationAlertsNotificationCRMModel: ConfigurationNotificationCRMModel
                // A missing field falls back to optInt's 0, optString's empty string or
                // optBoolean's false; a non-object element makes getJSONObject throw, which ends
                // parsing at the catch with the entries added so far.
                if (alertArray != null) {
                    for (i in 0 until alertArray.length()) {
                        configurationAlertsCRMModel = ConfigurationAlertsCRMModel()

                        configurationAlertsCRMModel.setIdAlerta(alertArray.getJSONObject(i).optInt("IdAlerta"))

                        configurationAlertsCRMModel.setNameAlerta(alertArray.getJSONObject(i).optString("NomeAlerta"))

                        configurationAlertsCRMModel.setAtivo(alertArray.getJSONObject(i).optBoolean("Ativo"))

                        model.alertsModel.value!!.add(configurationAlertsCRMModel)
                    }
                }
                if (notificationArray != null) {
                    for (i in 0 until notificationArray.length()) {
                        configurationAlertsNotificationCRMModel = ConfigurationNotificationCRMModel()

                        configurationAlertsNotificationCRMModel.id = notificationArray.getJSONObject(i).optInt("IdNotificacao")

                        configurationAlertsNotificationCRMModel.name = notificationArray.getJSONObject(i).optString("NomeNotificacao")

                        configurationAlertsNotificationCRMModel.isAtivo = notificationArray.getJSONObject(i).optBoolean("Ativo")

                        model.notificationModel.value!!.add(configurationAlertsNotificationCRMModel)
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }

            // These are posted even after a parse error, so observers receive whatever entries
            // were read.
            model.alertsModel.postValue(model.alertsModel.value)
            model.notificationModel.postValue(model.notificationModel.value)

            // deleteAll runs before the two inserts, which take the LiveData holders themselves
            // rather than their lists.
            ConfigurationAlertsDAO.getInstanceDAO(context)!!.deleteAll()

            ConfigurationAlertsDAO.getInstanceDAO(context)!!.insertConfigurationNotification(model.notificationModel)

            ConfigurationAlertsDAO.getInstanceDAO(context)!!.insertConfigurationAlerts(model.alertsModel)

            (context as BaseActivity).stopLoading()

        } else {
            // Only a 401 asks for login; any other failing code just stops loading.
            if (response.code() == 401) {

                (context as BaseActivity).stopLoading()

                SharedPreferencesUtil.getInstance(context)

                model.isRedirectToLogin.postValue(true)

            } else {
                (context as BaseActivity).stopLoading()
            }
        }
    }

}
