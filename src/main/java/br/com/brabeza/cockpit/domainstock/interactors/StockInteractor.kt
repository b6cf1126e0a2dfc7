/*
 * Builds the stock screens' data by joining repository flows and reshaping their payloads for
 * display. The two channel-aware methods use combine, so every new emission from any source
 * re-runs the merge: an error in any source wins, full success is merged, and any other mix is
 * reported as loading. Channel icon and logo URLs always come from a separate channel-images flow
 * matched by channel id, while remote config values and a stored user id decide which filters and
 * channels appear. The other methods pass one repository flow through flowResult with a block that
 * sorts, filters or maps its data.
 */
package br.com.brabeza.cockpit.domainstock.interactors

import br.com.brabeza.cockpit.core.base.BaseInteractor
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.datastock.infra.repositories.ChannelRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.StockRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.VehicleRepository
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.datastock.models.FilterKey
import br.com.brabeza.cockpit.datastock.models.FilterType
import br.com.brabeza.cockpit.datastock.models.FilterVehicleModel
import br.com.brabeza.cockpit.datastock.models.OrderVehicleModel
import br.com.brabeza.cockpit.datastock.models.RegionalizationTypes
import br.com.brabeza.cockpit.datastock.models.RemoteConfigUserEnable
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.VehicleStock
import br.com.brabeza.cockpit.datastock.models.db.Duplicate
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.datastock.models.enum_.Channels

import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class StockInteractor @Inject constructor(
    val stockRepository: StockRepository,
    val vehicleRepository: VehicleRepository,
    private val channelRepository: ChannelRepository,
    internationalRepository: InternationalRepository,
    private val firebaseConfigsUtil: FirebaseConfigsUtils,
    private val sharedPreferencesUtil: SharedPreferencesUtil
) : BaseInteractor() {

    /**
     * Emits one user's vehicle list for a vehicle type, with channel artwork added; the fixed
     * listOf(1) argument is passed to the repository as is.
     */
    suspend fun getVehicleList(
        stockUserId: Int,
        params: Map<String, Any?>?,
        vehicleType: Int
    ) = combine(
        stockRepository.getVehicleList(stockUserId, vehicleType, listOf(1), params),
        channelRepository.getChannelsImages()
    ) { stockResponse, channelsResponse ->
        when {
            // Any error cuts the merge short. The stock error is preferred, so if both sources
            // fail and both carry errors, only the stock error is reported.
            stockResponse.status == Status.ERROR || channelsResponse.status == Status.ERROR -> {
                Resource.error(stockResponse.error ?: channelsResponse.error, null)
            }
            // Both sources must have succeeded. A success paired with a loading state falls to the
            // loading branch below until the other flow emits again.
            stockResponse.status == Status.SUCCESS && channelsResponse.status == Status.SUCCESS -> {
                val channels = channelsResponse.data ?: emptyList()

                // With no channel images there is nothing to match, so the stock data goes out
                // untouched, with its photos left unsorted too.
                if (channels.isNotEmpty()) {
                    stockResponse.data?.let { stock ->
                        stock.items?.forEach { stock ->
                            stock.channelsPublished = stock.channelsPublished
                                ?.map {
                                    // Linear lookup by channel id. A published channel with no
                                    // image entry gets null icon and logo URLs, overwriting
                                    // whatever it held.
                                    val channel = channels.firstOrNull { channel ->
                                        channel.channelId == it.id
                                    }
                                    it.iconUrl = channel?.iconUrl
                                    it.logoUrl = channel?.logoUrl
                                    it
                                } as MutableList<ChannelsVehicleModel>?
                            stock.photos = stock.photos
                                ?.sortedBy { it.order }
                        }
                    }
                }

                // The same response object is returned with its items changed in place.
                stockResponse
            }
            else -> Resource<VehicleStock, StockErrorModel>(Status.LOADING, null, null, null)
        }
    }

    /**
     * Emits a vehicle's channels with images and, for cars, regionalization settings, then narrows
     * them by vehicle type and a remote-config switch for Channels.INSTAGRAM. vehicleType defaults
     * to null, which skips regionalization and takes the non-motorcycle filter.
     */
    suspend fun getVehicleChannels(stockId: Long, vehicleType: Long? = null): Flow<Resource<List<ChannelsVehicleModel>?, StockErrorModel>> = combine(
        stockRepository.getVehicleChannels(stockId),
        channelRepository.getChannelsImages(),
        stockRepository.getChannelConfig()
    ) { channelsResponse, channelsImageResponse, channelConfigResponse ->
        val channelsFilter = arrayListOf<ChannelsVehicleModel>()

        when {
            channelsResponse.status == Status.ERROR ||
                    channelsImageResponse.status == Status.ERROR ||
                    channelConfigResponse.status == Status.ERROR -> {
                // Same precedence as the vehicle list: the first non-null error among channels,
                // images and config, in that order.
                Resource.error(
                    channelsResponse.error
                        ?: channelsImageResponse.error
                        ?: channelConfigResponse.error,
                    null
                )
            }
            channelsResponse.status == Status.SUCCESS
                    && channelsImageResponse.status == Status.SUCCESS
                    && channelConfigResponse.status == Status.SUCCESS -> {

                val channelsImages = channelsImageResponse.data ?: emptyList()
                val channels = channelsResponse.data

                // Image decoration and regionalization both sit inside this check, so an empty
                // image list leaves channels without regionalization too. For non-motorcycles the
                // filter below then keeps no channel, because none can match an image.
                if (channelsImages.isNotEmpty()) {
                    channels?.forEach { channel ->
                        if (channel.id == Channels.BRABEZA.id &&
                            vehicleType != null && vehicleType == VehicleType.CAR.type.toLong()
                        ) {
                            // A fresh config is built for each matching channel. Fields not found
                            // in the configuration keep the defaults of RegionalizationConfig.
                            val regionalizationConfig = ChannelsVehicleModel.RegionalizationConfig()

                            // Settings come from the entry for Channels.BRABEZA_CONFIG. If that
                            // entry is absent, the channel still gets an empty
                            // RegionalizationConfig.
                            channelConfigResponse.data?.find { config ->
                                config.channelId == Channels.BRABEZA_CONFIG.id
                            }?.apply {
                                configuration?.forEach {
                                    when (it.id) {
                                        RegionalizationTypes.REGIONALIZATION.id -> {
                                            regionalizationConfig.activeRegionalization = it.status
                                        }
                                        RegionalizationTypes.REGIONALIZATION_EDIT_SINGLE.id -> {
                                            regionalizationConfig.allowEditRegionalization =
                                                it.status
                                        }
                                        // The price limit is set only when its toggle is on.
                                        // Status true with value "50000" gives 50000.0f, while a
                                        // false or null status sets it to null.
                                        RegionalizationTypes.REGIONALIZATION_PRICE_LIMIT.id -> {
                                            regionalizationConfig.priceLimitRegionalization =
                                                if (it.status == true) {
                                                    it.value?.toFloat()
                                                } else {
                                                    null
                                                }
                                        }
                                    }
                                }
                            }
                            channel.regionalization = regionalizationConfig
                        }

                        val channelImage = channelsImages.find {
                            it.channelId == channel.id
                        }
                        channel.iconUrl = channelImage?.iconUrl
                        channel.logoUrl = channelImage?.logoUrl
                    }
                }

                // Motorcycles use a fixed allow-list of channel ids, whatever images exist. Every
                // other type, null included, keeps only channels that have an image entry.
                val _channelsOrdered = if (vehicleType == VehicleType.MOTORCYCLE.type.toLong()) {
                    channels?.filter {
                        listOf(
                            Channels.BRABEZA.id,
                            Channels.SITE.id,
                            Channels.OLX.id,
                            Channels.MERCADOLIVRE.id,
                            Channels.FACEBOOK.id,
                            Channels.INSTAGRAM.id
                        ).contains(it.id)
                    }
                } else {
                    channels?.filter { model ->
                        channelsImages.any { it.channelId == model.id }
                    }
                }

                // The remote value is parsed as JSON into RemoteConfigUserEnable. A parse failure
                // is printed and then treated like a missing config.
                val remoteConfig = firebaseConfigsUtil.configString("instagramIntegration")
                val userEnabled = try {
                    Gson().fromJson(remoteConfig, RemoteConfigUserEnable::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Reads the stored user id under this preference key, defaulting to "0", so it can
                // be compared as a Long with the listed users.
                val stockId = sharedPreferencesUtil.get("br.com.brabeza.revendedor.id-usuario", "0")

                val filterUserId = userEnabled?.users?.firstOrNull {
                    it == stockId.toLong()
                }

                // Channels.INSTAGRAM is dropped when this user is not listed, when no config was
                // parsed, or when the config is disabled. Otherwise channelsFilter stays empty.
                if (filterUserId == null || userEnabled == null || !userEnabled.enabled) {
                    _channelsOrdered?.forEach {
                        if (it.id != Channels.INSTAGRAM.id) channelsFilter.add(it)
                    }
                }

                // An empty channelsFilter falls back to the full ordered list, Channels.INSTAGRAM
                // included. That happens when the condition above failed or when every channel was
                // removed.
                val channelsOrdered = if (channelsFilter.isNullOrEmpty()) {
                    _channelsOrdered
                } else {
                    channelsFilter
                }

                // Any kept channel without a status id turns the whole emission into an error with
                // no payload. The label makes the return exit the combine lambda, not the method.
                _channelsOrdered?.forEach {
                    if (it.status?.id == null) {
                        return@combine Resource.error(null, null)
                    }
                }

                // Success carries the chosen list, which is null if the channels response had no
                // data.
                Resource<List<ChannelsVehicleModel>, StockErrorModel>(Status.SUCCESS, channelsOrdered, null, null)
            }
            else -> Resource<List<ChannelsVehicleModel>, StockErrorModel>(Status.LOADING, null, null, null)
        }
    }

    /**
     * The block orders a single vehicle's photos by their order field and copies them into a new
     * mutable list.
     */
    suspend fun getVehicle(vehicleId: Long) = flowResult(
        vehicleRepository.getVehicle(vehicleId)
    ) {
        it.photos = it.photos?.sortedBy { it.order }?.toMutableList()
        it
    }

    /**
     * Turns the raw filter response into filter definitions in a fixed display order: condition,
     * integration status, regionalization, limited lead, channel and price type. Sections missing
     * from the response are skipped.
     */
    suspend fun getFilter(vehicleType: Int) = flowResult(stockRepository.getFilters()) { response ->
        val listFilter = arrayListOf<FilterVehicleModel>()

        response.condition?.run {
            listFilter.add(
                FilterVehicleModel(
                    items = this.items.map { itemResponse ->
                        FilterVehicleModel.Item(
                            description = itemResponse.description,
                            icon = null,
                            idItem = itemResponse.id,
                            checked = false
                        )
                    },
                    title = this.title,
                    type = FilterType.CHIP,
                    filter = this.key ?: FilterKey.CONDITION.key
                )
            )
        }

        // Checkbox groups preselect their first item, so items [a, b, c] give a selected and b and
        // c unselected.
        response.statusIntegration?.run {
            listFilter.add(
                FilterVehicleModel(
                    items = this.items.mapIndexed { index, itemResponse ->
                        FilterVehicleModel.Item(
                            description = itemResponse.description,
                            icon = null,
                            idItem = itemResponse.id,
                            checked = index == 0
                        )
                    },
                    title = this.title,
                    type = FilterType.CHECKBOX,
                    filter = this.key ?: FilterKey.STATUS_INTEGRATION.key
                )
            )
        }

        // Regionalization filters appear only while this remote flag is on.
        if (FirebaseConfigsUtils.configBoolean("enableRegionalization")) {
            response.regionalization?.run {
                listFilter.add(
                    FilterVehicleModel(
                        items = this.items.mapIndexed { index, itemResponse ->
                            FilterVehicleModel.Item(
                                description = itemResponse.description,
                                icon = null,
                                idItem = itemResponse.id,
                                checked = index == 0
                            )
                        },
                        title = this.title,
                        type = FilterType.CHECKBOX,
                        filter = this.key ?: FilterKey.REGIONALIZATION.key
                    )
                )
            }
        }

        // The limited-lead filter applies to cars only. Its key is always the local constant,
        // ignoring any key the server sends.
        if (vehicleType == VehicleType.CAR.type.toInt()) {
            response.limitedLead?.run {
                listFilter.add(
                    FilterVehicleModel(
                        items = this.items.mapIndexed { index, itemResponse ->
                            FilterVehicleModel.Item(
                                description = itemResponse.description,
                                icon = null,
                                idItem = itemResponse.id,
                                checked = index == 0
                            )
                        },
                        title = this.title,
                        type = FilterType.CHECKBOX,
                        filter = FilterKey.LIMITED_LEAD.key
                    )
                )
            }
        }

        // Chip groups for channel and price type drop the first item the server sends. Items [a,
        // b, c] become chips b and c, and a one-item list yields an empty group.
        response.channel?.run {
            listFilter.add(
                FilterVehicleModel(
                    items = this.items.filterIndexed { index, _ -> index != 0 }.map { itemResponse ->
                        FilterVehicleModel.Item(
                            description = itemResponse.description,
                            icon = null,
                            idItem = itemResponse.id,
                            checked = false
                        )
                    },
                    title = this.title,
                    type = FilterType.CHIP,
                    filter = FilterKey.CHANNEL.key
                )
            )
        }

        response.priceType?.run {
            listFilter.add(
                FilterVehicleModel(
                    items = this.items.filterIndexed { index, _ -> index != 0 }.map { itemResponse ->
                        FilterVehicleModel.Item(
                            description = itemResponse.description,
                            icon = null,
                            idItem = itemResponse.id,
                            checked = false
                        )
                    },
                    title = this.title,
                    type = FilterType.CHIP,
                    filter = FilterKey.PRICE_TYPE.key
                )
            )
        }

        listFilter
    }

    /**
     * Builds sort options that all share one key: the server's order key when it is non-blank,
     * else FilterKey.ORDER.key. Items with a blank or null description are skipped, and none
     * starts selected.
     */
    suspend fun getOrderFilter() = flowResult(stockRepository.getOrders()) { response ->
        val key = response.order?.key.let {
            if (!it.isNullOrBlank()) response.order?.key.toString() else FilterKey.ORDER.key
        }
        arrayListOf<OrderVehicleModel>().apply {
            response.order?.items?.forEach {
                if (!it.description.isNullOrBlank()) {
                    this.add(
                        OrderVehicleModel(
                            key,
                            it.description,
                            null,
                            it.id,
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * Removes modalities whose description equals the given channel name. With a null name, those
     * with a null description are removed instead.
     */
    // Asks the platform to copy the vehicle with the other currency's price; a stored copy is
    // reported as true.
    suspend fun duplicateVehicle(vehicleId: Long, price: Float, priceType: GenericId) =
        flowResult(vehicleRepository.saveDuplicatedVehicle(vehicleId, Duplicate(price, priceType))) { true }

    suspend fun getModalityById(id: Long, regionalization: Int?, channelName: String?) =
        flowResult(stockRepository.getModality(id, regionalization)) {
            it.filter { modality ->
                modality.description != channelName
            }
        }
}
