/*
 * Carries upload limits read by Gson from snake_case keys: the allowed extensions as one string
 * and a maximum upload size.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AttachModel : Serializable {

    @SerializedName("extensoes_permitidas")
    var extensoesPermitidas: String? = null

    @SerializedName("tamanho_maximo_upload")
    var tamanhoMaximoUpload: Int = 0

    override fun toString(): String {
        // A null extension string prints as the text null through concatenation.
        return "AttachModel{" +
                "tamanho_maximo_upload = '" + tamanhoMaximoUpload + '\''.toString() +
                ",extensoes_permitidas = '" + extensoesPermitidas + '\''.toString() +
                "}"
    }
}
