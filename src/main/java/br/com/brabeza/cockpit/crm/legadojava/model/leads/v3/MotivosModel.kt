/*
 * Gson-mapped Serializable motive entry: a category id, a motive id and its description,
 * defaulting to 0 and empty.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MotivosModel : Serializable {
    @SerializedName("IdCategoriaMotivo")
    var idCategoriaMotivo: Int = 0
    @SerializedName("IdMotivo")
    var idMotivo: Int = 0
    @SerializedName("DescricaoMotivo")
    var descricaoMotivo: String = ""
}
