package br.com.brabeza.cockpit.crm.legadojava.provider.panel

import retrofit2.Call
import retrofit2.http.GET

/**
 * The CRM panel's three blocks, each answered in the legacy CRM's "Retorno" shape: clients waiting
 * for an answer (PanelClientWaitingTime), the next activities (PanelMyActivity) and the store's
 * performance (PanelPerformanceStore).
 */
interface PanelProvider {
    @GET("v3/crm/painel/clientes-aguardando")
    fun getClientData(): Call<Any>

    @GET("v3/crm/painel/minhas-atividades")
    fun getMyActivityData(): Call<Any>

    @GET("v3/crm/painel/desempenho")
    fun getPerformanceData(): Call<Any>
}
