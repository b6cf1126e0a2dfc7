/*
 * Bundles the services, build constants and coroutine dispatcher that the stock resources in this
 * package read from; it holds no state and makes no calls itself.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.datastock.infra.services.ChannelService
import br.com.brabeza.cockpit.datastock.infra.services.PublicationVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.StockService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Fields are public so each resource can reach its service through one shared instance.
 */
internal class StockRepository @Inject constructor(
   val stockService: StockService,
   val publicationVehicleService: PublicationVehicleService,
   val buildConstants: BuildConstants,
   val channelService: ChannelService,
   val dispatcher: CoroutineDispatcher,
)
