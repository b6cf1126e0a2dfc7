/*
 * Times a phone call from off-hook to idle, then saves the duration as an interaction on the
 * lead's negotiation and sends a tracking event. Both platform callbacks, LegacyPhoneStateListener
 * and the inner PhoneCallback, feed the same onCallStateChanged, so they share its flags and
 * timestamps. On a finished call it builds a title with formatPhone and returnTime and enqueues a
 * Retrofit request. The response handler then tells the hosting context to stop listening, and a
 * lead details screen also reloads. The state is reset afterwards, ready for the next call.
 */
package br.com.brabeza.cockpit.crm.tools.utils.listener

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Handler
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.util.Log
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.interfaces.IPhoneCallListener
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.webmotorsrevendedor.production.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhoneStateCallListener
(val context: Context, val idlead : Int, val registros: Registros?, val buildConstants: BuildConstants) {

    // iniciodachamada true means the next off-hook starts timing, fimdachamada true means the next
    // idle ends it, and totalFinal marks a finished call to record in the same invocation.
    var iniciodachamada: Boolean = true
    var fimdachamada: Boolean = false
    var totalFinal: Boolean = false

    // Epoch milliseconds from System.currentTimeMillis; total is fim minus inicio, and all three
    // go back to 0 after recording.
    var inicio : Long = 0
    var fim : Long = 0

    var total : Long = 0

    // The pre-Android-12 registration (TelephonyManager.listen) takes this listener.
    val callStateListener by lazy { LegacyPhoneStateListener(this) }

    // Delegates to the outer onCallStateChanged, so the flags behave the same whichever callback
    // route delivers the state.
    @TargetApi(Build.VERSION_CODES.S)
    inner class PhoneCallback : TelephonyCallback(), TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) = this@PhoneStateCallListener.onCallStateChanged(state)
    }

    // The mask depends on the type of the first contact phone, not on the number passed in.
    // residencial and comercial get the 8-digit mask, and types matching the txt_celphone_type
    // string as a regex get the 9-digit mask. Missing phones or any other type return the number
    // unchanged.
    fun formatPhone(number: String) = if (registros?.clienteLoja?.telefonesContato != null
        && registros?.clienteLoja?.telefonesContato?.size ?: 0 > 0) {
        if (registros?.clienteLoja?.telefonesContato!![0].tipo == "residencial" || registros?.clienteLoja?.telefonesContato!![0].tipo == "comercial")
            MaskEditUtil.replace(number, "(99)9999-9999")
        else if (registros?.clienteLoja?.telefonesContato!![0].tipo.matches(context.getString(R.string.txt_celphone_type).toRegex())) {
            MaskEditUtil.replace(number, "(99)99999-9999")
        } else {
            number
        }
    } else {
        number
    }

    // Measures the call duration from off-hook to idle and records it as a lead interaction.
    fun onCallStateChanged(state: Int) {
        // Example: OFFHOOK at 1000 ms stores inicio and arms the end, and IDLE at 66000 ms stores
        // fim and sets totalFinal, giving total 65000. An IDLE without a prior OFFHOOK only logs,
        // and further OFFHOOKs during a timed call are ignored.
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                if (fimdachamada) {
                    totalFinal = true
                    fimdachamada = false
                    fim = System.currentTimeMillis()
                } else {
                    Log.d("statusCall", "Unknown state=" + state)
                }
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                if (iniciodachamada) {
                    inicio = System.currentTimeMillis()
                    iniciodachamada = false
                    fimdachamada = true
                    totalFinal = false
                }
            }
            else -> {
                Log.d("statusCall", "Unknown state=" + state)
            }
        }

        // Clearing totalFinal first makes each finished call record only once.
        if (totalFinal) {
            totalFinal = false
            total = fim - inicio

            Log.d("statusCall", "segundos : " + total / 1000)

            if (context is IPhoneCallListener) {
                (context as IPhoneCallListener).startPostCallActivity(idlead)
            }

            // Whole seconds, truncated, so 65999 ms gives 65.
            val time = (total / 1000).toInt()
            val currentPhone = if (registros?.clienteLoja?.telefonesContato != null
                && registros?.clienteLoja?.telefonesContato?.size ?: 0 > 0 && registros?.clienteLoja?.telefonesContato!![0] != null
            ) {
                registros?.clienteLoja?.telefonesContato!![0].numeroTelefone
            } else {
                ""
            }


            val param: MutableMap<String, Any> = HashMap()

            param["idNegociacao"] = registros!!.idNegociacao
            param["idInteracao"] = 45
            param["idCanal"] = 0
            param["interacaoDeVendedor"] = true
            param["comentario"] = true
            param["visivel"] = true
            // If the formatted duration contains a minus sign, as a negative count would give, the
            // title leaves out the duration. Otherwise it wraps the number in strong tags and
            // appends the duration.
            param["titulo"] = if (returnTime(time).contains("-")) {
                "Liga\u00e7\u00e3o realizada para o n\u00famero " + formatPhone(
                    currentPhone
                )
            } else {
                "Liga\u00e7\u00e3o realizada para o n\u00famero " +
                        "<strong>" + formatPhone(currentPhone) + "</strong>" +
                        " com dura\u00e7\u00e3o de " + returnTime(time)
            }

            param["mensagem"] = ""
            param["Origem"] = 3

            // The base URL comes from the context cast to BaseActivity, not from the
            // buildConstants constructor parameter.
            RetrofitApiProvider.getRetrofit(
                context,
                (context as BaseActivity).buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
            ).create(
                LeadsCRMProvider::class.java
            ).saveTimeCallInteraction(param)
                .enqueue(object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        if (response.isSuccessful) {
                            // After 1500 ms a LeadDetailsCRMActivity stops listening and reloads;
                            // other IPhoneCallListener contexts only stop. Unsuccessful responses
                            // do nothing.
                            Handler().postDelayed({
                                if (context is LeadDetailsCRMActivity) {
                                    (context as LeadDetailsCRMActivity).run {
                                        stopPhoneCallListener()
                                        reloadDetails()
                                    }
                                } else if(context is IPhoneCallListener){
                                    (context as IPhoneCallListener).stopPhoneCallListener()
                                }
                            }, 1500)
                        }
                    }

                    // On failure the listener is only stopped, and no reload happens.
                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        if (context is IPhoneCallListener) {
                            (context as IPhoneCallListener).stopPhoneCallListener()
                        }
                    }
                })

            // Tracking is sent right after enqueueing, whatever the request's outcome.
            SendCustomTracking(context,buildConstants).sendCustomtracking(CustomTrackingKeys.LIGAR.idTipoAcao, idlead, null, null)

            // Re-arms timing for the next call; fimdachamada was already cleared by the idle
            // branch.
            iniciodachamada = true
            inicio = 0
            fim = 0
            total = 0
        }
    }

    // Picks the unit by thresholds and truncates. For example, 59 gives 59 plus seconds, 90 gives
    // 1 plus minute, 150 gives 2 plus minutes, and 7300 gives 2 plus hours. The singular second
    // applies only at exactly 1, while singular minute and hour cover 60–119 and 3600–7199.
    fun returnTime(time: Int): String {
        if (time < 60) {
            if (time == 1)
                return time.toString() + context.getString(R.string.second)
            else
                return time.toString() + context.getString(R.string.seconds)
        } else if (time < 3600) {
            return if (time < 120) {
                (time / 60).toString() + context.getString(R.string.minute)
            } else {
                (time / 60).toString() + context.getString(R.string.minutes)
            }
        } else {
            return if (time < 7200) {
                (time / 3600).toString() + context.getString(R.string.hour)
            } else {
                (time / 3600).toString() + context.getString(R.string.hours)
            }
        }
    }
}
