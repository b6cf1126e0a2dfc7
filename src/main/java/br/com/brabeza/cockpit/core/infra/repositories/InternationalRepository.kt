/*
 * Fills the Room mask cache from JSON returned by FirebaseConfigsUtils.getLocalMasksByTenant
 * instead of from a network call, and exposes the cached model as LiveData. getMasks runs this
 * through NetworkBoundResourceLiveData: createCall wraps the parsed JSON in a successful Retrofit
 * Response, so the base class handles it like a server reply. saveMasks skips that flow and writes
 * the cache directly on the disk executor. Both paths replace the cached row by deleting and then
 * inserting.
 */
package br.com.brabeza.cockpit.core.infra.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.infra.NetworkBoundResourceLiveData
import br.com.brabeza.cockpit.core.infra.db.dao.InternationalDao
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import com.google.gson.Gson
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import retrofit2.Response

class InternationalRepository @Inject constructor(
    val internationalDao: InternationalDao,
    val appExecutors: AppExecutors,
    val context: Context,
    val firebaseConfigsUtils: FirebaseConfigsUtils
) {

    fun getMasks() = object : NetworkBoundResourceLiveData<InternationalModel, InternationalModel, NetworkErrorModel>(appExecutors) {

        private val tenant: String = ""

        override fun loadFromDb(): LiveData<InternationalModel> {
            return internationalDao.mask
        }

        // Ignores the data argument and asks the DAO directly, so a fetch happens only when the
        // table holds no row at all.
        override fun shouldFetch(data: InternationalModel?): Boolean {
            return (internationalDao.maskSync == null)
        }

        override fun saveCallResult(data: InternationalModel?) {
            // Requires non-null data, because the cast fails on null.
            data as InternationalModel

            // Deleting first leaves at most one row, which matches the unfiltered SELECT queries
            // that return a single model.
            internationalDao.deleteAllCache()
            internationalDao.insertCacheMask(data)
        }

        override fun createCall(): LiveData<ApiResponse<InternationalModel, NetworkErrorModel>> {
            return if (tenant != null) {
                // Parses the tenant's mask JSON into InternationalModel and wraps it in
                // Response.success, with a null second argument, so the result looks like a normal
                // API success.
                val gson = Gson()
                val mask = gson.fromJson(
                    FirebaseConfigsUtils.getLocalMasksByTenant(context = context, tenant = tenant),
                    InternationalModel::class.java
                )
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

        // Returns the parsed model carried as the success body.
        override fun processResponse(response: ApiSuccessResponse<InternationalModel, NetworkErrorModel>): InternationalModel? {
            return response.body
        }
    }

    /**
     * Returns the LiveData at once. Its value arrives later from the disk executor through
     * postValue, because that work runs off the main thread.
     */
    fun saveMasks(tenant: String) = MutableLiveData<InternationalModel?>()
        .also {
            appExecutors.diskIO.execute {
                // The cache is cleared before parsing, so a parse failure leaves the table empty.
                internationalDao.deleteAllCache()

                val maskModel = Gson().fromJson(
                    FirebaseConfigsUtils.getLocalMasksByTenant(context = context, tenant = tenant),
                    InternationalModel::class.java
                )
                internationalDao.insertCacheMask(maskModel)
                it.postValue(maskModel)
            }
        }

}
