package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One rejection message offered when a lead is refused; its text is what the list shows. */
class MensagemRecusa : Serializable {
    @SerializedName("IdMensagem")
    var id: Int = 0
    @SerializedName("Mensagem")
    var mensagem: String = ""

    override fun toString() = mensagem
}
