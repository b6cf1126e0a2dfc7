/*
 * Declares one Retrofit endpoint that lists channels, sending the flag as status=true or
 * status=false; the result is an ApiResponse with a ChannelsModel body or a StockErrorModel.
 */
package br.com.brabeza.cockpit.datastock.infra.services

import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.datastock.models.ChannelsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ChannelService {
    @GET("channel/list")
    fun getChannels(@Query("status") status: Boolean):
            ApiResponse<BaseResponseModel<ChannelsModel>, StockErrorModel>
}
