/*
 * Fetches a tenant's terms by GET and returns the data field of the response envelope as the
 * result. createCall chooses the tenant query value from the repository. processResponse strips
 * the BaseResponse wrapper so that observers receive an LgpdResponse. The database and
 * fetch-decision hooks are left empty here.
 */
package br.com.brabeza.cockpit.lgpd.infra.repositories

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.lgpd.domain.BaseResponse
import br.com.brabeza.cockpit.lgpd.domain.LgpdErrorModel
import br.com.brabeza.cockpit.lgpd.domain.LgpdResponse
import br.com.brabeza.cockpit.lgpd.infra.AppExecutors
import br.com.brabeza.cockpit.lgpd.infra.NetworkBoundResource
import br.com.brabeza.cockpit.lgpd.infra.services.LgpdService
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

class LgpdTermResource(
    private val repository: LgpdRepository,
    executors: AppExecutors
) : NetworkBoundResource<LgpdResponse, BaseResponse, LgpdErrorModel>(executors) {

    override fun createCall(): LiveData<ApiResponse<BaseResponse, LgpdErrorModel>> {
        // Without a tenant the terms of tenant 76 are requested
        return if (repository.tenant == 0) {
            repository.provider.create(LgpdService::class.java)
                .getLgpd(76)
        } else {
            repository.provider.create(LgpdService::class.java)
                .getLgpd(repository.tenant)
        }
    }

    override fun loadFromDb() {}

    /**
     * BaseResponse is the raw type from the service and LgpdResponse is the result type declared
     * in the superclass generics; this line is where one becomes the other.
     */
    override fun processResponse(response: ApiSuccessResponse<BaseResponse, LgpdErrorModel>): LgpdResponse {
        return response.body.data
    }

    override fun saveCallResult(item: LgpdResponse) {}
    override fun shouldFetch(data: LgpdResponse?) {}
}
