package br.com.brabeza.cockpit.core.infra.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse

import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody

import retrofit2.Response

class InternationalRepositoryGetMasks1(
    private val repository: InternationalRepository,
    appExecutors: AppExecutors
) : NetworkBoundResourceLiveData<InternationalModel, InternationalModel, NetworkErrorModel>(appExecutors) {

    /**
     * Always empty, so the mask lookup runs with an empty tenant.
     */
    private val tenant: String = ""

    override fun loadFromDb(): LiveData<InternationalModel> {
        return repository.internationalDao.mask
    }

    /**
     * Decides by querying the table directly rather than using the loaded value; fetch only when
     * no mask row exists.
     */
    override fun shouldFetch(data: InternationalModel?): Boolean {
        data as InternationalModel?

        return (repository.internationalDao.maskSync == null)
    }

    /**
     * Clears before inserting so at most one cached mask remains.
     */
    override fun saveCallResult(data: InternationalModel?) {
        data as InternationalModel

        repository.internationalDao.deleteAllCache()
        repository.internationalDao.insertCacheMask(data)
    }

    override fun createCall(): LiveData<ApiResponse<InternationalModel, NetworkErrorModel>> {
        // tenant is a non-null String, so this branch always runs and the error response is never
        // built.
        return if (tenant != null) {
            val gson = Gson()
            val mask = gson.fromJson(
                FirebaseConfigsUtils.getLocalMasksByTenant(context = repository.context, tenant = tenant),
                InternationalModel::class.java
            )
            // The local mask JSON is wrapped as a successful response so it goes through the same
            // save path as a network result.
            val resp = ApiResponse.create<InternationalModel, NetworkErrorModel>(Response.success(mask), null)
            MutableLiveData(resp)
        } else {
            val error = ApiResponse.create<InternationalModel, NetworkErrorModel>(
                retrofit2.Response.error<InternationalModel>(
                    500,
                    ResponseBody.Companion.create(
                        "application/json".toMediaTypeOrNull(),
                        "Falha no JSON",
                    ),
                ),
                null,
            )
            MutableLiveData(error)
        }
    }

    override fun processResponse(response: ApiSuccessResponse<InternationalModel, NetworkErrorModel>): InternationalModel? {
        return response.body
    }
}
