/*
 * Gson-mapped Serializable holder for three optional message strings, read from Mensagem,
 * MensagemClienteAguardo and MensagemTempoRestante; each stays null when absent.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MensagemAceiteRecusa : Serializable {
    @SerializedName("Mensagem")
    var mensagem: String? = null
    @SerializedName("MensagemClienteAguardo")
    var mensagemClienteAguardo: String? = null
    @SerializedName("MensagemTempoRestante")
    var mensagemTempoRestante: String? = null
}
