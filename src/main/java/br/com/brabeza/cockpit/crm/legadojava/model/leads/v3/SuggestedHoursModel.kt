/*
 * Holds one suggested time window, with its start and end kept as raw strings from the Inicio and
 * Final keys.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SuggestedHoursModel : Serializable {
    @SerializedName("Inicio")
    var startHour = ""

    @SerializedName("Final")
    var endHour = ""
}
