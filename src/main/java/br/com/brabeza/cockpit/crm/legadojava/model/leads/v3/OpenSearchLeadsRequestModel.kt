package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

/**
 * Constructor parameters are positional, and ordem comes before ordenarPor, unlike their order in
 * the other request models.
 */
class OpenSearchLeadsRequestModel(termoBusca: String?, totalPorPagina: Int, ordem: String?, ordenarPor: String?,
                                  pagina: Int) : BaseRequestModel {

    @SerializedName("termoBusca")
    var termoBusca: String? = termoBusca
    @SerializedName("totalPorPagina")
    var totalPorPagina: Int = totalPorPagina
    @SerializedName("ordem")
    var ordem: String? = ordem
    @SerializedName("ordenarPor")
    var ordenarPor: String? = ordenarPor
    @SerializedName("pagina")
    var pagina: Int = pagina

    /**
     * Serializes the fields with Gson and re-parses the text into a JSONObject. Gson skips null
     * fields by default, so a null termoBusca is not sent. If parsing throws, the trace is printed
     * and an empty JSONObject is returned.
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
