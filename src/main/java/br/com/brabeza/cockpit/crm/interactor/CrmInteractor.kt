/*
 * Builds the vehicle list for association by merging stock results with channel images, wraps the
 * CRM socket client for connecting and sending messages, and maps lead flows from the CRM
 * repository. requestLeadsList, getLeadsListPaging and getOpenSearch all write into the shared
 * mutable listLeads. closeSocket clears that list. Records from the paged flows pass through
 * formatCarDetails before they are emitted, so a missing version is filled from the model.
 */
package br.com.brabeza.cockpit.crm.interactor

import androidx.paging.PagingData
import androidx.paging.map
import br.com.brabeza.cockpit.core.base.BaseInteractor
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadsCRMRequestModel
import br.com.brabeza.cockpit.crm.repositories.CRMRepository
import br.com.brabeza.cockpit.crm.repositories.ChangeMainVehicleResource
import br.com.brabeza.cockpit.datastock.infra.repositories.ChannelRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.StockRepository
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.networkshared.login.BrabezaLogin
import br.com.brabeza.networkshared.socket.MessageData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * The login constructor parameter is not stored as a property, so only the three repositories are
 * reachable from the methods.
 */
class CrmInteractor @Inject constructor(
    val stockRepository: StockRepository,
    val channelRepository: ChannelRepository,
    val crmRepository: CRMRepository,
    login: BrabezaLogin,
) : BaseInteractor() {

    suspend fun getAssociateVehicleModelList(
        pageNumber: Int,
        basicFilters: Map<String, String>,
        pageSize: Int,
        listSort: List<String>
    ): Flow<Resource<List<AssociateVehicleModel>, StockErrorModel>> {
        // combine emits again whenever either source emits, pairing the latest value of each, and
        // the whole list is rebuilt from scratch each time.
        return combine(
            stockRepository.getVehicleList(
                pageNumber,
                null, // every vehicle type
                listSort.mapNotNull(String::toIntOrNull),
                basicFilters,
                pageSize
            ),
            channelRepository.getChannelsImages()
        ) { vehicleList, channelImages ->

            if (vehicleList.status == Status.ERROR || channelImages.status == Status.ERROR) {
                // If both sources failed, the vehicle error wins, and the channel error is used
                // only when the vehicle error is null.
                return@combine Resource.error(
                    vehicleList.error ?: channelImages.error, null
                )
            }

            // Any pairing without an error where either side is not yet SUCCESS falls through to
            // the LOADING result at the end.
            if (vehicleList.status == Status.SUCCESS && channelImages.status == Status.SUCCESS) {

                val assossiateVehicleModelList: MutableList<AssociateVehicleModel> = mutableListOf()

                val channelImageList =
                    channelImages.data?.toMutableList() ?: mutableListOf()

                // With no channel images, no vehicle is added, so the result is SUCCESS with an
                // empty list.
                if (channelImageList.isNotEmpty()) {
                    vehicleList.data?.items.orEmpty().forEach { car ->

                        car.channelsPublished = car.channelsPublished?.map { channelPublished ->
                            val channelImage = channelImageList.find {
                                // Published channels are matched to images by id, and a channel
                                // with no matching image gets null icon and logo URLs.
                                it.channelId == channelPublished.id
                            }
                            channelPublished.iconUrl = channelImage?.iconUrl
                            channelPublished.logoUrl = channelImage?.logoUrl
                            channelPublished
                        } as MutableList<ChannelsVehicleModel>?

                        // Garantir que a lista de imagens esta ordenada
                        car.photos = car.photos?.sortedBy { it.order }

                        /**
                         * Obter a URL do ultimo canal com id = 4
                         */
                        val channelPortal = car.channelsPublished.orEmpty()

                        // Uses the url of the last published channel with id 4, or an empty string
                        // when there is none or its url is null.
                        val urlCarPortal: String = when {
                            channelPortal.isNotEmpty() -> channelPortal.findLast {
                                it.id == 4
                            }?.url ?: ""
                            else -> ""
                        }

                        //select only channels whose status id is 2.
                        val statusPublished =
                            car.channelsPublished?.find { it.status?.id == 2 }

                        // A vehicle is kept only if some published channel has status id 2, so
                        // channels with statuses [1, 2] qualify and [1, 3] do not.
                        if (statusPublished != null) {
                            assossiateVehicleModelList.add(
                                AssociateVehicleModel(
                                    id = car.id.toInt(),
                                    tipoVeiculo = car.type?.id ?: 0,
                                    marca = car.brand.description.orEmpty(),
                                    modelo = car.model.description.orEmpty(),
                                    versao = car.version?.description.orEmpty(),
                                    anoFabricacao = "${car.manufactureYear}",
                                    anoModelo = "${car.modelYear}",
                                    caminhoImagem = car.photos?.firstOrNull()?.url.orEmpty(),
                                    km = car.mileage.toString(),
                                    placa = car.plate.orEmpty(),
                                    isFlag0km = car.condition?.id == 1,
                                    urlBrabezaChannel = urlCarPortal
                                )
                            )
                        }
                    }
                }

                // Vehicles are added in the order the stock page returned them.
                return@combine Resource(Status.SUCCESS, assossiateVehicleModelList, null, null, null)
            }

            Resource(Status.LOADING, null, null, null, null)
        }
    }


    /**
     * Clearing listLeads means the next lead load starts from an empty list.
     */
    suspend fun closeSocket() {
        crmRepository.socketClient.close()
        listLeads.clear()
    }

    // The socket lives on the send-message host, its scheme turned into the WebSocket one (https
    // to wss, http to ws: a base URL set to this machine has no TLS).
    fun getSocketMessageConnect(connectionType: Int, negotiationId: Long?) =
        crmRepository.socketClient.connect(
            action = connectionType,
            negotiationId = negotiationId,
            baseUrl = "${crmRepository.buildConstants.BASE_URL_SEND_MESSAGE.replace("http", "ws")}socket",
            token = crmRepository.brabezaLogin.brabezaSharedPreferences.get("user-jwt")
                .toString()
        )

    /**
     * The stored token is read again on every send, so a refreshed value is picked up without
     * reconnecting.
     */
    suspend fun sendSocketMessage(message: String, negotiationId: Long?) {
        val messageData =
            MessageData(
                sessionToken = crmRepository.brabezaLogin.brabezaSharedPreferences.get("user-jwt")
                    .toString(), action = message, negotiationId = negotiationId
            )
        crmRepository.socketClient.sendMessage(
            messageData
        )
    }


    /**
     * This list is shared across requestLeadsList and both paged flows, and it is mutated as their
     * results are mapped.
     */
    var listLeads: ArrayList<LeadRecord> = arrayListOf()

    suspend fun requestLeadsList(
        params: Map<String, Any>,
        newLeadNegociationId: Int?
    ): Flow<Resource<List<LeadRecord>?, String>> {
        // Only the new lead is taken from the response, and the other records returned are not
        // added to listLeads.
        return crmRepository.requestLeadsList(HashMap(params)).map {

            when (it.status) {
                Status.SUCCESS -> {
                    val newLead =
                        it.data?.data?.records?.find { it.negotiationId == newLeadNegociationId }

                    // Any existing entry with the same negotiationId is removed before the new one
                    // is inserted, which avoids duplicates. If the id is null, entries whose
                    // negotiationId is null are removed.
                    listLeads.removeIf { it.negotiationId == newLeadNegociationId }
                    newLead?.let {
                        it.newLead = true
                        it.unread = false
                        // Appends a UTC offset, so an inclusionAt of "T" becomes "T+00:00".
                        it.inclusionAt = "${it.inclusionAt}+00:00"
                        listLeads.add(0, it)
                    }


                    // Emits the whole accumulated list, not just this response.
                    return@map Resource(Status.SUCCESS, listLeads, null, null, null)
                }

                Status.LOADING -> return@map Resource(Status.LOADING, null, null, null, null)

                // The error carries an empty message and no data.
                Status.ERROR -> return@map Resource.error("", null)
            }
        }
    }


    fun getLeadsListPaging(
        params: LeadsCRMRequestModel
    ): Flow<PagingData<LeadRecord>> {
        // The outer map transforms the Flow, and the inner map transforms each PagingData. Each
        // new PagingData clears listLeads, then every record is appended as the paging library
        // maps it.
        return crmRepository.getLeadsListPaging(params).map {
            listLeads.clear()
            it.map { record ->
                listLeads.add(record)
                val vehicle = record.vehicle
                formatCarDetails(vehicle)
                // formatCarDetails mutates the vehicle in place, so this assigns back the same
                // reference.
                record.vehicle = vehicle
                return@map record
            }
        }
    }

    fun getOpenSearch(
        params: Map<String, Any>
    ): Flow<PagingData<LeadRecord>> {
        // Handled the same way as getLeadsListPaging, so its results replace those in the same
        // listLeads.
        return crmRepository.getOpenSearch(params).map {
            listLeads.clear()
            it.map { record ->
                listLeads.add(record)
                val vehicle = record.vehicle
                formatCarDetails(vehicle)
                record.vehicle = vehicle
                return@map record
            }
        }
    }

    fun getVehiclesOfInterest(negotiationId: Int) = crmRepository.getVehiclesOfInterest(negotiationId)

    /** Makes the stock vehicle the negotiation's main vehicle (the identification PUT, as the vehicle picker sends it). */
    fun changeMainVehicle(vehicleId: Long, negotiationId: Int) = ChangeMainVehicleResource(
        crmRepository, negotiationId, linkedMapOf("idVeiculo" to vehicleId, "idNegociacao" to negotiationId), crmRepository.dispatcher
    ).getAsFlow()

    /** Entries without a value are not sent. */
    fun changeLeadStatus(parameters: HashMap<String, Any?>) =
        crmRepository.changeStatusCrm(parameters.filterValues { it != null }.mapValues { it.value!! })

    companion object {
        // Sem versao, o modelo passa a ser exibido como versao
        @JvmStatic
        fun formatCarDetails(vehicle: LeadRecord.Vehicle?) {
            // A null vehicle is left untouched. With version null or empty and model "X", the
            // result is version "X" and model "".
            vehicle?.let {
                if (it.version.isNullOrEmpty()) {
                    it.version = it.model
                    it.model = ""
                }
            }
        }
    }

}
