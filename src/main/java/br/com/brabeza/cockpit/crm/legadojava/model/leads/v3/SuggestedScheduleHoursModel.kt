/*
 * Wraps a schedule-suggestion response: a success flag, the suggested time windows and any
 * messages. When a key is absent, these default to false or empty lists.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SuggestedScheduleHoursModel : Serializable {
    @SerializedName("Sucesso")
    var success = false

    @SerializedName("Retorno")
    var hoursReturn: MutableList<SuggestedHoursModel> = ArrayList()

    @SerializedName("Mensagens")
    var messages: List<String> = ArrayList()
}
