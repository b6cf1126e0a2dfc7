/*
 * Reads and writes the local CRM alert and notification settings and sends each toggle to the CRM
 * opt-in service. onCreate must run before the load methods, since it stores the context they use
 * to reach the DAO and creates both LiveData holders. The load methods query a local table, hand
 * the cursor to the DAO's parser and return an empty list on failure. The update methods first
 * write the new ATIVO value to SQLite, then send the change over Retrofit, posting true to
 * isRedirectToLogin on a 401 reply or an AuthenticationException.
 */
package br.com.brabeza.cockpit.crm.viewmodel.configuration

import android.content.Context
import android.database.Cursor
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.legado.db.DatabaseHelper
import br.com.brabeza.cockpit.core.legado.db.dao.configuration.ConfigurationAlertsDAO
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsCRMModel
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsTypeModel
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationNotificationCRMModel
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationSendTypeModel
import br.com.brabeza.cockpit.crm.repositories.retrofit.configuration.ConfigurationCRMService
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.webmotorsrevendedor.production.R

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfigurationCRMViewModel @Inject constructor() : ViewModel(), LifecycleObserver {

    /**
     * These are set only by onCreate; reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var alertsModel: MutableLiveData<ArrayList<ConfigurationAlertsCRMModel>>
    lateinit var notificationModel: MutableLiveData<ArrayList<ConfigurationNotificationCRMModel>>

    /**
     * Starts false; the update callbacks here and LoadConfigurationCallback post true to ask the
     * screen to send the user to login.
     */
    val isRedirectToLogin = MutableLiveData(false)

    /**
     * Both holders are created without a value, so any code that dereferences their value with !!
     * needs a list assigned first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(context: Context) {
        this.alertsModel = MutableLiveData()
        this.notificationModel = MutableLiveData()
        this.context = context
    }

    /**
     * Opens the DAO connection, queries Configuration_Alerts and returns the parsed list; the
     * finally block closes the connection on every path.
     */
    fun loadDataAlertsCRM() : ArrayList<ConfigurationAlertsCRMModel> {
        val dao = ConfigurationAlertsDAO.getInstanceDAO(context)!!

        var list: ArrayList<ConfigurationAlertsCRMModel> = ArrayList()

        try {
            dao.openConnection()
            try {
                // The first column's name is passed as the selection, so SQLite keeps only rows
                // whose value in that column is non-null and not numerically zero.
                val c: Cursor = dao.db!!.query(
                    "Configuration_Alerts",  // The table to query
                    DatabaseHelper.COLS_CONFIGURATION_ALERTS,  // The array of columns to return (pass null to get all)
                    DatabaseHelper.COLS_CONFIGURATION_ALERTS[0],  // The columns for the WHERE clause
                    null,  // The values for the WHERE clause
                    null,  // don't group the rows
                    null,  // don't filter by row groups
                    null // The sort order
                )
                list = ConfigurationAlertsDAO.getAlertValueCRM(c)
                c.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            dao.closeConnection()

        }

        return list
    }

    /**
     * Mirrors loadDataAlertsCRM for the Configuration_Alerts_notification table, with the CRM
     * column set, the same first-column selection and the notification parser.
     */
    fun loadDataNotificationCRM() : ArrayList<ConfigurationNotificationCRMModel> {
        val dao = ConfigurationAlertsDAO.getInstanceDAO(context)!!

        var list: ArrayList<ConfigurationNotificationCRMModel> = ArrayList()

        try {
            dao.openConnection()
            try {
                val c: Cursor = dao.db!!.query(
                    "Configuration_Alerts_notification",  // The table to query
                    DatabaseHelper.COLS_CONFIGURATION_ALERTS_CRM,  // The array of columns to return (pass null to get all)
                    DatabaseHelper.COLS_CONFIGURATION_ALERTS_CRM[0],  // The columns for the WHERE clause
                    null,  // The values for the WHERE clause
                    null,  // don't group the rows
                    null,  // don't filter by row groups
                    null // The sort order
                )
                list = ConfigurationAlertsDAO.getNotificationValueCRM(c)
                c.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            dao.closeConnection()

        }

        return list
    }

    /**
     * Stores one alert toggle locally, then reports it to the server: activeFile is the integer
     * written to SQLite and activeController the boolean sent in the request. The context
     * parameter shadows the field, so this method does not depend on onCreate.
     */
    fun updateAlertCheckBox(
        checkBoxID: Int,
        alertType: Int,
        activeController: Boolean,
        activeFile: Int,
        context: Context,
        constants: BuildConstants

    ) {

        val dao = ConfigurationAlertsDAO.getInstanceDAO(context)!!

        // This call sits outside the try, so an error here reaches the caller before any update or
        // request.
        dao.openConnection()

        try {
            // With activeFile 1 and checkBoxID 7 this runs UPDATE Configuration_Alerts SET ATIVO=1
            // WHERE ID=7, and the local row keeps that value whatever the server later replies.
            dao.db!!.execSQL("UPDATE Configuration_Alerts SET ATIVO=" + activeFile + " WHERE ID=" + checkBoxID)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dao.closeConnection()
        }

        //Chamar serviço dor atualizar o alerta

        val configurationAlertsTypeModel = ConfigurationAlertsTypeModel()

        configurationAlertsTypeModel.setTipoAlerta(alertType)

        configurationAlertsTypeModel.setAtivo(activeController)

        val retrofit = RetrofitApiProvider.getRetrofit(
            context,
            constants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true
        ).create(ConfigurationCRMService::class.java)
        val call = retrofit.updateOptin(configurationAlertsTypeModel)
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Both branches stop the loading indicator, which needs context to be a
                // BaseActivity or the cast throws; among the other codes only 401 sets the login
                // redirect.
                if (response.code() == 200 || response.code() == 204) {
                    (context as BaseActivity).stopLoading()
                } else {
                    (context as BaseActivity).stopLoading()
                    if (response.code() == 401) {
                        isRedirectToLogin.postValue(true)
                    }
                }
            }

            // A transport or conversion failure shows the generic error toast, and an
            // AuthenticationException also triggers the login redirect; postValue may be called
            // from any thread.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                Toast.makeText(context, context.getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
                (context as BaseActivity).stopLoading()

                if (t is AuthenticationException) {
                    isRedirectToLogin.postValue(true)
                }
            }
        })

        }

    /**
     * Same flow as updateAlertCheckBox for a notification type, filling a
     * ConfigurationSendTypeModel and sending it through the same updateOptin call.
     */
    fun updateNotificationCheckBox(
        checkBoxID: Int,
        notificationType: Int,
        activeController: Boolean,
        activeFile: Int,
        context: Context,
        constants: BuildConstants

    ) {

        val dao = ConfigurationAlertsDAO.getInstanceDAO(context)!!

        dao.openConnection()

        try {
            // This table is matched on IDALERTA, so checkBoxID here selects by that column rather
            // than by ID.
            dao.db!!.execSQL("UPDATE Configuration_Alerts_notification SET ATIVO=" + activeFile + " WHERE IDALERTA=" + checkBoxID)

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dao.closeConnection()
        }

        //Chamar serviço dor atualizar o alerta

        val configurationSendTypeModel = ConfigurationSendTypeModel()

        configurationSendTypeModel.setTipoDisparo(notificationType)

        configurationSendTypeModel.setAtivo(activeController)

        val retrofit = RetrofitApiProvider.getRetrofit(
            context,
            constants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true
        ).create(ConfigurationCRMService::class.java)
        val call = retrofit.updateOptin(configurationSendTypeModel)
        call.enqueue(object : Callback<Any> {
            // Every HTTP response stops loading; only 401 triggers the login redirect.
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                (context as BaseActivity).stopLoading()
                if (response.code() == 401) {
                    isRedirectToLogin.postValue(true)
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                Toast.makeText(context, context.getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
                (context as BaseActivity).stopLoading()

                if (t is AuthenticationException) {
                    isRedirectToLogin.postValue(true)
                }
            }
        })
    }
}
