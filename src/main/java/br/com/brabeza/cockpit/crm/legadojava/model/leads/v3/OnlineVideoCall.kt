/*
 * Gson-mapped Serializable record of one video call, with two ids, four timestamps, an audio path
 * and a meeting id string.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class OnlineVideoCall : Serializable {
    @SerializedName("IdNegociacaoInteracao")
    var interactionNegotiationId: Int = 0
    @SerializedName("IdAgendamento")
    var schedulingId: Int = 0
    /**
     * Each date defaults to Date(0), the Unix epoch, when its key is absent; which date text Gson
     * accepts depends on how its Gson instance is set up.
     */
    @SerializedName("DtIngressorVendedor")
    var sellerIngressDate: Date = Date(0)
    @SerializedName("DtIngressorComprador")
    var buyerIngressDate: Date = Date(0)
    @SerializedName("DtInicio")
    var startDate: Date = Date(0)
    @SerializedName("DtFim")
    var endDate: Date = Date(0)
    @SerializedName("CaminhoAudio")
    var audioPath: String = ""
    @SerializedName("IdReuniao")
    var meetingId: String = ""
}
