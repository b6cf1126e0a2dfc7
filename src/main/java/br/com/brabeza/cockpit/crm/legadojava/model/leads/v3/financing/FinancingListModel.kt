/*
 * Holds one set of FinancingModel records under Registros together with the TotalRegistros count
 * sent alongside them.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.financing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FinancingListModel : Serializable {
    @SerializedName("TotalRegistros")
    var totalRegisters: Int = 0

    @SerializedName("Registros")
    var registers: ArrayList<FinancingModel> = ArrayList()
}
