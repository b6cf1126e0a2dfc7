/*
 * Holds the client fields edited in the CRM under the Portuguese keys Gson uses, and serializes
 * them back by hand in toJSON with the same keys, so a renamed key must change in both places;
 * hasMerge is mapped by Gson but written by neither toJSON nor toString.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.cliente

import br.com.brabeza.cockpit.core.utils.extensions.textWithoutMask
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EditClientCRMModel : Serializable {
    @SerializedName("Email")
    var email: String? = null
    @SerializedName("DataNascimento")
    var birthDate: String? = null
    @SerializedName("TelefonesContato")
    var contactPhone: List<TelefonesContato>? = null
    @SerializedName("Cpf")
    var cpf: String? = null
    @SerializedName("IdDocumentoTipoPessoa")
    var idDocumentoTipoPessoa: Int? = null
    @SerializedName("Nome")
    var name: String? = null
    @SerializedName("possuiMerge")
    var hasMerge: Boolean = false
    @SerializedName("realizarMerge")
    var toRealizeMerge: Boolean = false
    @SerializedName("Estado")
    var state: String? = null
    @SerializedName("Cidade")
    var city: String? = null

    override fun toString(): String {
        return "EditClientCRMModel{" +
                "email = '$email'," +
                "dataNascimento = '$birthDate'," +
                "telefonesContato = '$contactPhone'," +
                "cpf = '$cpf'," +
                "idDocumentoTipoPessoa = $idDocumentoTipoPessoa," +
                "nome = '$name'," +
                "realizarMerge = '$toRealizeMerge'," +
                "estado = '$state'," +
                "cidade = '$city'" +
                "}"
    }

    /**
     * Builds the body by hand so each phone number passes through textWithoutMask; on
     * JSONException it prints the trace and returns an empty string instead of throwing.
     */
    fun toJSON(): String {
        val jsonObject = JSONObject()
        val contactPhoneJSONArray = JSONArray()

        try {
            // org.json drops a key whose value is null, so unset nullable fields,
            // IdDocumentoTipoPessoa included, are left out rather than written as null.
            jsonObject.put("Nome", name)
            jsonObject.put("Email", email)

            if (contactPhone != null) {
                contactPhone?.forEach { contact: TelefonesContato ->

                    val jsonObject = JSONObject()
                    // This jsonObject is a new per-phone object shadowing the outer body, so these
                    // keys go into the array entry, not the top level.
                    jsonObject.put("Tipo", contact.tipo)
                    jsonObject.put("NumeroTelefone", contact.numeroTelefone.textWithoutMask())

                    contactPhoneJSONArray.put(jsonObject)
                }
            }

            // Written even when contactPhone is null or empty, as an empty array in that case.
            jsonObject.put("TelefonesContato", contactPhoneJSONArray)
            jsonObject.put("DataNascimento", birthDate)
            jsonObject.put("Cpf", cpf)
            jsonObject.put("Estado", state)
            jsonObject.put("Cidade", city)
            jsonObject.put("realizarMerge", toRealizeMerge)
            jsonObject.put("IdDocumentoTipoPessoa", idDocumentoTipoPessoa)

            return jsonObject.toString()

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ""
    }
}
