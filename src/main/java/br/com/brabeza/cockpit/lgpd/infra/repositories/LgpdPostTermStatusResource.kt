/*
 * Sends one term-status answer to the terms endpoint by POST and returns the response body
 * unchanged as the result. It plugs into NetworkBoundResource: createCall builds the request from
 * the repository's Retrofit instance, and processResponse passes the success body through. The
 * database and fetch-decision hooks are left empty here.
 */
package br.com.brabeza.cockpit.lgpd.infra.repositories

import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.lgpd.domain.LgpdErrorModel
import br.com.brabeza.cockpit.lgpd.domain.PostResponse
import br.com.brabeza.cockpit.lgpd.domain.PostTermStatusModel
import br.com.brabeza.cockpit.lgpd.infra.AppExecutors
import br.com.brabeza.cockpit.lgpd.infra.NetworkBoundResource
import br.com.brabeza.cockpit.lgpd.infra.services.LgpdService
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

class LgpdPostTermStatusResource(
    private val repository: LgpdRepository,
    private val postTermStatusModel: PostTermStatusModel,
    executors: AppExecutors
) : NetworkBoundResource<PostResponse, PostResponse, LgpdErrorModel>(executors) {

    override fun createCall(): LiveData<ApiResponse<PostResponse, LgpdErrorModel>> {
        // Each call to createCall asks Retrofit for an LgpdService and posts the model given to
        // the constructor.
        return repository.provider.create(LgpdService::class.java)
            .postLgpd(postTermStatusModel)
    }

    override fun loadFromDb() {}

    /**
     * PostResponse is both the raw response type and the result type, so no unwrapping is needed.
     */
    override fun processResponse(response: ApiSuccessResponse<PostResponse, LgpdErrorModel>): PostResponse {
        return response.body
    }

    override fun saveCallResult(item: PostResponse) {}
    override fun shouldFetch(data: PostResponse?) {}
}
