/*
 * Builds a tracking request from the event arguments, device details and stored preferences, then
 * posts it through CustomTrackingProvider without waiting for the result. The negotiation shortcut
 * and the JvmOverloads variants all end in the full sendCustomtracking. If the login's JWT has
 * expired, a separate DESCONECTAR event is sent before the requested one. Failures are logged and
 * never reach the caller.
 */
package br.com.brabeza.cockpit.core.legado.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log

import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.network.provider.BrabezaNetworkProvider


import dagger.hilt.android.EntryPointAccessors

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * When buildConstants is null, every send is skipped.
 */
class SendCustomTracking constructor(@JvmField val context: Context, @JvmField val buildConstants: BuildConstants?) {

    /**
     * Send Custom Tracking.
     *
     * @param idTipoAcao
     * @param entidadeChave
     * @param logAcaoNum
     * @param logAcaoStr
     * @param checkExpired
     */
    /** The negotiation is the event's key entity. */
    @JvmName("sendCustomtrackingOfNegotiation")
    fun sendCustomtracking(idTipoAcao: Int, idNegociacao: Int?) = sendCustomtracking(idTipoAcao, entidadeChave = idNegociacao)

    /**
     * JvmOverloads gives Java callers overloads that drop trailing defaulted parameters.
     */
    @JvmOverloads
    fun sendCustomtracking(idTipoAcao: Int, entidadeChave: Int? = null,
                           logAcaoNum: Int? = null, logAcaoStr: String? = null,
                           checkExpired: Boolean = true) {
        // Returns before anything is built or sent.
        if (null == buildConstants) {
            return
        }
        try {
            val trackingRequestModel = TrackingRequestModel()
            trackingRequestModel.id_tipo_acao = idTipoAcao
            // A null optional argument leaves the model's field at its default.
            if (null != entidadeChave) {
                trackingRequestModel.entidade_chave = entidadeChave
            }
            if (null != logAcaoNum) {
                trackingRequestModel.log_acao_num = logAcaoNum
            }
            if (null != logAcaoStr) {
                trackingRequestModel.log_acao_str = logAcaoStr
            }
            // Indexed by SDK_INT - 1, so index 0 is API 1; SDK_INT 23 gives index 22, "MARSHMALLOW
            // 23".
            val fieldsAPI = arrayOf(
                "ANDROID BASE", "ANDROID BASE 1.1", "CUPCAKE", "DONUT", "ECLAIR",
                "ECLAIR_0_1", "ECLAIR_MR1", "FROYO", "GINGERBREAD", "GINGERBREAD_MR1",
                "HONEYCOMB", "HONEYCOMB_MR1", "HONEYCOMB_MR2", "ICE_CREAM_SANDWICH",
                "ICE_CREAM_SANDWICH_MR1", "JELLY_BEAN 16", "JELLY_BEAN 17", "JELLY_BEAN 18",
                "KIT_KAT 19", "LOLIPOP 20", "LOLIPOP 21", "LOLIPOP 22", "MARSHMALLOW 23",
                "NOUGAT 24", "NOUGAT 25", "O 26"
            )
            val apiVersion = Build.VERSION.SDK_INT - 1
            var apiVersionName = ""
            // Only SDK_INT up to 26 has a name here; SDK_INT 27 gives index 26, which maps to
            // "UNKNOWN_VERSION".
            apiVersionName = if (apiVersion < 26) {
                fieldsAPI[apiVersion]
            } else {
                "UNKNOWN_VERSION"
            }

            // Coleta de dados do aparelho
            try {
                // The inner try means a failure here is logged and the request is still sent with
                // whatever fields were already set.
                trackingRequestModel.sistema_operacional = "Android"
                trackingRequestModel.versao_aplicativo = buildConstants.VERSION_NAME
                // For example, release "8.0.0" on SDK 26 yields "8.0.0 (O 26)".
                trackingRequestModel.versao_sistema_operacional =
                    Build.VERSION.RELEASE + " (" + apiVersionName + ")"
                trackingRequestModel.marca_aparelho = Build.BRAND
                trackingRequestModel.modelo_aparelho = Build.MODEL
                trackingRequestModel.id_aparelho = Settings.Secure.getString(
                    context.contentResolver, Settings.Secure.ANDROID_ID
                )
                // Falls back to "Cockpit APP" when the preference is absent.
                trackingRequestModel.versao_api = SharedPreferencesUtil.getInstance(context)
                    .get(
                        "br.com.brabeza.revendedor.versao-produto", "Cockpit APP"
                    )
            } catch (ignored: Exception) {
                Log.e(
                    "Erro", "Obter dados do aparelho"
                )
            }
            // Coleta dos dados do usuário
            trackingRequestModel.hash_usuario = SharedPreferencesUtil.getInstance(context)
                .get("br.com.brabeza.revendedor.user-hash", "")
            val url: String = buildConstants.BASE_URL
            // A Retrofit instance is built on every call from BASE_URL.
            val retrofit: Retrofit =
                BrabezaNetworkProvider(context).getRetrofit(url)
            if (checkExpired) {
                val entryPoint = EntryPointAccessors.fromApplication(context, CoreComponent::class.java)
                // The nested send passes checkExpired false, so it skips this check and cannot
                // recurse. Afterwards, the original event is still sent.
                if (entryPoint.brabezaLogin().hasExpiredJWT()) {
                    SendCustomTracking(
                        context, entryPoint.buildConstants()
                    ).sendCustomtracking(
                        CustomTrackingKeys.DESCONECTAR.idTipoAcao, null, null, null, false
                    )
                }
            }
            // The call is queued asynchronously, and both callbacks ignore the outcome.
            retrofit.create(CustomTrackingProvider::class.java).sendTracking(trackingRequestModel).enqueue(
                object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) = Unit

                    override fun onFailure(call: Call<Any>, t: Throwable) = Unit
                }
            )
        } catch (ignored: Exception) {
            // Any exception while building or queueing the request ends here, so the caller never
            // learns that the send failed.
            Log.e("Tracking", "Erro ao salvar log genérico")
        }
    }
}
