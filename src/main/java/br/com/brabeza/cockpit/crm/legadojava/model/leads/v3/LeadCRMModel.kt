/*
 * Receives a page of CRM lead records with their total and turns it into the LeadsListResponse the
 * lead lists use. getLeadsModel maps each Registros through toLeadRecord and wraps the list in
 * Data with a null second argument. It then runs LeadsListResponse.getLeadsModel with 0 and the
 * build constants. Finally it copies totalRegistros in as totalRecords, so the total from this
 * answer replaces whatever that call set.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.crm.domain.Data
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.domain.LeadsListResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LeadCRMModel : Serializable {
    @SerializedName("TotalRegistros")
    var totalRegistros: Int = 0
    @SerializedName("Registros")
    var registros: List<Registros> = emptyList()

    /**
     * The records as the lead lists show them (LeadRecord), normalised as a lead-list answer is,
     * with this answer's total.
     */
    fun getLeadsModel(buildConstants: BuildConstants): LeadsListResponse =
        LeadsListResponse(Data(registros.map { it.toLeadRecord() }, null), totalRegistros)
            .getLeadsModel(0, buildConstants).copy(totalRecords = totalRegistros)

    /**
     * Copies fields one by one into a LeadRecord. Fields this answer has no source for are null:
     * campaign, conversation status, new-lead tag, partner and lead type. isFree is always false.
     * The kanban column id fills both statusId and idStatusNegotiation. A commitment is built only
     * when dataCompromisso is not null, and phones stay null when telefonesContato is null.
     */
    private fun Registros.toLeadRecord() = LeadRecord(
        isFree = false,
        anonymousTrading = anonymousTrading,
        campaign = null,
        commitment = dataCompromisso?.let { LeadRecord.Commitment(it, null, null) },
        conversationStatus = null,
        customer = LeadRecord.Customer(
            email = clienteLoja.email, id = clienteLoja.idClienteLoja, name = clienteLoja.nome,
            phones = clienteLoja.telefonesContato?.map { LeadRecord.Phone(it.numeroTelefone, it.tipo) },
            hasCommitment = possuiCompromisso
        ),
        inclusionAt = dataInclusao,
        leads = leads.map { LeadRecord.Lead(channel = LeadRecord.Channel(it.idCanal, it.nomeCanal, null), leadType = null) },
        negotiationId = idNegociacao,
        negotiationTime = tempoEsperaCliente,
        newLeadTag = null,
        partnerId = null,
        seller = LeadRecord.Seller(name = nomeVendedorResponsavel),
        statusDescription = nomekanbanColuna,
        statusId = idKanbanColuna,
        vehicle = LeadRecord.Vehicle(
            brand = veiculoInteresse.marca, id = idVeiculo, mileage = veiculoInteresse.quilometragem,
            model = veiculoInteresse.modelo, modelYear = veiculoInteresse.anoModelo, photoAddress = veiculoInteresse.foto,
            plate = veiculoInteresse.placa, price = veiculoInteresse.precoClassificado, version = veiculoInteresse.versao,
            yearOfManufacture = veiculoInteresse.anoFabricacao
        ),
        idStatusNegotiation = idKanbanColuna,
    )
}
