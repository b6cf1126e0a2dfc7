package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * TotalRegistros can exceed registros.size, since it counts records outside this list.
 */
class LeadCRMModel : Serializable {
    @SerializedName("TotalRegistros")
    var totalRegistros: Int = 0
    @SerializedName("Registros")
    var registros: List<Registros> = emptyList()
}
