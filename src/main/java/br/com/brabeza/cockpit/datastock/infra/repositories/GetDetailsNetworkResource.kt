/*
 * Fetches vehicle details for a version and year through the LiveData-based
 * NetworkBoundResourceLiveData, with no local cache. loadFromDb returns null and saveCallResult
 * stores nothing, so the result comes only from the network call.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.datastock.models.DetailsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

class GetDetailsNetworkResource(
    private val repository: AddVehicleRepository,
    private val versionId: Long,
    private val year: Long,
    executors: AppExecutors
) : NetworkBoundResourceLiveData<DetailsModel, BaseResponseModel<DetailsModel>>(executors) {
    /**
     * Both versionId and year are passed to getDetails, and the service returns its response
     * wrapped in LiveData.
     */
    override fun createCall(): LiveData<ApiResponse<BaseResponseModel<DetailsModel>, StockErrorModel>> =
        repository.addVehicleService.getDetails(versionId, year)

    override fun loadFromDb(): LiveData<DetailsModel>? = null

    override fun saveCallResult(item: DetailsModel) {
        // Details are not cached locally
    }

    /**
     * The response body's data is already a DetailsModel, so it is passed on unchanged.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<DetailsModel>>): DetailsModel =
        response.body.data
}
