/*
 * Fetches the details of one version and year straight from the network, with no local cache.
 * saveCallResult stores nothing and loadFromDb returns null, so the only data is the body that
 * processResponse passes through.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.BaseResponseModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.datastock.models.DetailsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiSuccessResponse

class DetailsLiveResource(
    val repository: AddVehicleRepository,
    val versionId: Long,
    val year: Long,
    executors: AppExecutors
) :
    NetworkBoundResourceLiveData<DetailsModel, BaseResponseModel<DetailsModel>, StockErrorModel>(
        executors
    ) {

    override fun createCall() = repository.addVehicleService.getDetails(versionId, year)

    /**
     * Does nothing, so a successful response is never written to the database.
     */
    override fun saveCallResult(items: DetailsModel?) {
    }

    override fun loadFromDb(): LiveData<DetailsModel>? {
        return null
    }

    /**
     * Returns the response data as it is, without converting it. Its nullability comes from the
     * response model.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponseModel<DetailsModel>, StockErrorModel>): DetailsModel? {
        return response.body.data
    }

}
