package br.com.brabeza.cockpit.crm.view.financing

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import java.io.Serializable

/**
 * The person a financing is simulated for: the lead's client (copyData), whose fields the form may
 * replace with another person's; idFormulario tells which of the two was sent.
 */
class FinancingData {
    var data: Person? = Person()

    class Person : Serializable {
        var idNegociacao: Int = 0
        var nome: String? = null
        var email: String? = null
        var dtNasicmento: String? = null
        var rgCNPJ: String? = null
        var telefone: String? = null
        var estado: String? = null
        var cidade: String? = null
        var idFormulario: Int = 0
    }

    fun copyData(lead: Registros) {
        data = Person().apply {
            idNegociacao = lead.idNegociacao
            nome = lead.clienteLoja.nome
            email = lead.clienteLoja.email
            dtNasicmento = lead.clienteLoja.dataNascimento
            rgCNPJ = lead.clienteLoja.cpf
            telefone = lead.clienteLoja.telefonesContato?.firstOrNull()?.numeroTelefone
            estado = lead.clienteLoja.estado
            cidade = lead.clienteLoja.cidade
        }
    }
}
