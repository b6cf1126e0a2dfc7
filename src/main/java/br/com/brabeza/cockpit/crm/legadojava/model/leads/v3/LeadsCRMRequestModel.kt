package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

class LeadsCRMRequestModel(idStatus: Int, totalPorPagina: Int, ordenarPor: String?, ordem: String?, dataInicio: String?,
                           dataFim: String?, tipoLead: Int, temperaturaLead: Int, idUsuarioFiltro: Int, origem: Int,
                           subCanal: Int, periodInDays: Int, pagina: Int, respostaStatus: Int) : BaseRequestModel {

    /**
     * Stays null unless assigned after construction; Gson then omits the key from the request
     * body.
     */
    @SerializedName("hash_usuario")
    var hash_usuario: String? = null

    @SerializedName("idStatus")
    var idStatus: Int = idStatus
    @SerializedName("totalPorPagina")
    var totalPorPagina: Int = totalPorPagina
    @SerializedName("ordenarPor")
    var ordenarPor: String? = ordenarPor
    @SerializedName("ordem")
    var ordem: String? = ordem
    @SerializedName("dataInicio")
    var dataInicio: String? = dataInicio
    @SerializedName("dataFim")
    var dataFim: String? = dataFim
    @SerializedName("idUsuarioFiltro")
    var idUsuarioFiltro: Int = idUsuarioFiltro
    @SerializedName("tipoLead")
    var tipoLead: Int = tipoLead
    @SerializedName("temperaturaLead")
    var temperaturaLead: Int = temperaturaLead
    /**
     * The JSON key differs from the property name: origem is sent as idCanal, and subCanal below
     * as idSubCanal.
     */
    @SerializedName("idCanal")
    var origem: Int = origem
    @SerializedName("idSubCanal")
    var subCanal: Int = subCanal
    @SerializedName("period")
    var periodInDays: Int = periodInDays
    @SerializedName("pagina")
    var pagina: Int = pagina
    @SerializedName("respostaStatus")
    var respostaStatus: Int = respostaStatus

    /**
     * The filter search of the leads list (kanban columns, panel cards): a date range, the store,
     * the statuses and the page; the optional filters (seller, traffic light, leads) are set after.
     */
    constructor(
        dataInicial: String?, tipoFiltroId: Int, dataFinal: String?, processoId: Int, pageSize: Int,
        pageIndex: Int, lojaId: Int?, additionalProperties: Map<String, Any>?, status: List<Int>
    ) : this(status.firstOrNull() ?: 0, pageSize, null, null, dataInicial, dataFinal, 0, 0, 0, 0, 0, 0, pageIndex, 0) {
        this.tipoFiltroId = tipoFiltroId
        this.processoId = processoId
        this.lojaId = lojaId
        this.additionalProperties = additionalProperties
        this.status = status
    }

    /**
     * The form that CRMLeadsViewModel builds for the leads list: the inbox (kanban column), the
     * page, its size, the order and the stored filters; a missing filter is sent as 0 (none). The
     * inclusion period filters the inclusion date, else the negotiation period does.
     */
    constructor(
        index: Int, currentPage: Int, totalQuantity: Int, order: String?, leadType: Int?, proprietaryId: Int?,
        inclusionStartDate: String?, inclusionEndDate: String?, negotiationStartDate: String?,
        negotiationEndDate: String?, channelId: Int?, conversationStatus: Int?
    ) : this(index, totalQuantity, "DataInclusao", order, inclusionStartDate ?: negotiationStartDate,
        inclusionEndDate ?: negotiationEndDate, leadType ?: 0, 0, proprietaryId ?: 0, channelId ?: 0, 0, 0,
        currentPage, conversationStatus ?: 0)

    @SerializedName("tipoFiltroId")
    var tipoFiltroId: Int? = null
    @SerializedName("processoId")
    var processoId: Int? = null
    @SerializedName("lojaId")
    var lojaId: Int? = null
    @SerializedName("additionalProperties")
    var additionalProperties: Map<String, Any>? = null
    @SerializedName("status")
    var status: List<Int>? = null
    @SerializedName("vendedor")
    var vendedor: List<Int>? = null
    @SerializedName("semaforo")
    var semaforo: List<Int>? = null
    @SerializedName("leads")
    var leads: List<Int>? = null

    /** The page being asked for (pagina), as the paging source names it. */
    var page: Int
        get() = pagina
        set(value) { pagina = value }

    val totalPerPage: Int
        get() = totalPorPagina


    /**
     * Serialises through Gson and reparses into a JSONObject. If parsing fails, the error is only
     * printed and an empty object is returned, so the request goes out with no fields.
     */
    override fun getParam(): Any {
        val str = Gson().toJson(this)
        var json = JSONObject()
        try {
            json = JSONObject(str)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return json
    }
}
