/*
 * Bundles the services, build constants and coroutine dispatcher that the stock resources in this
 * package read from; it holds no state and makes no calls itself.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.datastock.infra.services.ChannelService
import br.com.brabeza.cockpit.datastock.infra.services.PublicationVehicleService
import br.com.brabeza.cockpit.datastock.models.ModalityRequest
import br.com.brabeza.cockpit.datastock.models.VersionChannelRequest
import br.com.brabeza.cockpit.datastock.infra.services.StockService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Fields are public so each resource can reach its service through one shared instance.
 */
class StockRepository @Inject constructor(
   val stockService: StockService,
   val publicationVehicleService: PublicationVehicleService,
   val buildConstants: BuildConstants,
   val channelService: ChannelService,
   val dispatcher: CoroutineDispatcher,
) {
   /** A null type lists every vehicle type; the stock tabs ask for 20 a page, the CRM's pickers for their own size. */
   suspend fun getVehicleList(page: Int, type: Int?, status: List<Int>, filter: Map<String, Any?>?, pageSize: Int = 20) =
      VehicleListResource(this, page, type, status, filter.orEmpty().filterValues { it != null }.mapValues { it.value.toString() }, dispatcher, pageSize).asFlow()

   suspend fun getVehicleChannels(vehicleId: Long) = VehicleChannelsResource(this, vehicleId, dispatcher).asFlow()

   suspend fun getChannelConfig() = ChannelConfigResource(this, dispatcher).asFlow()

   suspend fun getFilters() = FilterResource(this, dispatcher).asFlow()

   suspend fun getOrders() = OrdersResource(this, dispatcher).asFlow()

   suspend fun getModality(channelId: Long, typeVehicle: Int?) = ModalityResource(this, channelId, typeVehicle, dispatcher).asFlow()

   suspend fun getVersionsChannel(request: VersionChannelRequest) = VersionsChannelResource(request, this, dispatcher).asFlow()

   suspend fun updateModality(request: ModalityRequest) = UpdateModalityResource(this, request, dispatcher).asFlow()
}
