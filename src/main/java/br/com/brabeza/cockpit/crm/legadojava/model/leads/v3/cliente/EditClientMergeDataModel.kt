/*
 * Holds a title and value mapped by Gson; newClient has no annotation, so Gson uses its field name
 * as the key.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.cliente

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EditClientMergeDataModel : Serializable {
    @SerializedName("title")
    var title: String? = null
    @SerializedName("value")
    var value: String? = null
    var newClient: Boolean? = null
}
