/*
 * Holds one schedule entry read from or written to JSON with Gson, and is Serializable so it can
 * be passed whole between components. Fields with @SerializedName map to the server's capitalized
 * keys and keep their defaults when a key is missing. The remaining fields have no annotation, so
 * Gson matches them by their Kotlin names instead.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Agendamentos : Serializable {

    @SerializedName("DataEvento")
    var dataEvento: String = ""

    @SerializedName("DataFim")
    var dataFim: String = ""

    @SerializedName("Descricao")
    var descricao: String = ""

    @SerializedName("DescricaoMotivo")
    var descricaoMotivo: String = ""

    /**
     * Each Int id is 0 when its key is absent.
     */
    @SerializedName("IdNegociacao")
    var idNegociacao: Int = 0

    @SerializedName("Cliente")
    var cliente: String = ""

    @SerializedName("IdAgendamento")
    var idAgendamento: Int = 0

    @SerializedName("IdMotivo")
    var idMotivo: Int = 0

    @SerializedName("Pendente")
    var isPendente: Boolean = false

    @SerializedName("Titulo")
    var titulo: String? = null

    @SerializedName("IdTipoMotivoAlteracao")
    var idTipoMotivoAlteracao: Int = 0

    @SerializedName("Vendedor")
    var vendedor: String? = null

    @SerializedName("IdClienteLoja")
    var idClienteLoja: Int = 0

    /**
     * Nullable, so a missing key stays null and is told apart from false.
     */
    @SerializedName("NegociacaoAnonima")
    var anonymousTrading: Boolean? = null

    /**
     * No server key maps here, so this flag and the fields below keep their defaults unless set
     * directly.
     */
    var isSetPurpleLine = false

    var isShowDate = false

    var isSetBottomPurpleLine = false

    var dia = 0

    var diaSemana = ""

    var dataAgendamento = ""

    var isPastDate = false

    var isLastItem = false

    /** Whether the schedule falls on the device's current day (drawn highlighted). */
    var today = false

    /** The event's local time as shown in my activities ("" when the date can't be read). */
    var eventTime: String? = null

    /**
     * Starts as a fresh OnlineVisit, so it is non-null even when the key is missing.
     */
    @SerializedName("VisitaOnline")
    var onlineVisit: OnlineVisit = OnlineVisit()
}
