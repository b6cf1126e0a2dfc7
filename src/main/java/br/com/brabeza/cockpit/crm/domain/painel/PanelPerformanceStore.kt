/*
 * Groups a store's panel metrics from one JSON object, with Gson filling each nested section into
 * its own type by its snake_case key and leaving any omitted section null.
 */
package br.com.brabeza.cockpit.crm.domain.painel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PanelPerformanceStore : Serializable {

    @SerializedName("leads_aprovados")
    var approvedLeads: LeadsAprovados? = null

    @SerializedName("conversao")
    var conversions: Conversao? = null

    /**
     * Unlike the other sections, the count of received leads arrives as a string rather than a
     * nested object.
     */
    @SerializedName("leads_recebidos")
    var leadsReceived: String? = null

    @SerializedName("negociacoes_iniciadas")
    var negotiationsStarted: NegociacoesIniciadas? = null

    @SerializedName("vendas")
    var sales: Vendas? = null

    @SerializedName("visitas_agendadas")
    var scheduledVisits: VisitasAgendadas? = null

    @SerializedName("visitas_realizadas")
    var visitsMade: VisitasRealizadas? = null
}
