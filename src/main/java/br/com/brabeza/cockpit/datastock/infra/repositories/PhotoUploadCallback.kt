/*
 * Bridges a Retrofit upload callback into LiveData: each outcome is posted as a Resource carrying
 * the same PhotoUploadModel, so observers know which image finished; postValue lets either method
 * run from any thread.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.lifecycle.MutableLiveData
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.PhotoUploadModel
import br.com.brabeza.cockpit.datastock.models.PhotoUploadResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhotoUploadCallback(val liveData: MutableLiveData<Resource<PhotoUploadModel, StockErrorModel>>, val image: PhotoUploadModel) : Callback<PhotoUploadResponse> {
    override fun onFailure(call: Call<PhotoUploadResponse>, t: Throwable) =
        liveData.postValue(Resource(Status.ERROR, image, StockErrorModel(throwable = t), null))

    /**
     * Only a 2xx response sets resultUrl, from the body's url or null when the body is absent; a
     * non-2xx status posts ERROR with an empty StockErrorModel, unlike onFailure, which keeps the
     * throwable.
     */
    override fun onResponse(call: Call<PhotoUploadResponse>, response: Response<PhotoUploadResponse>) {
        if(response.isSuccessful) {
            image.resultUrl = response.body()?.url
            liveData.postValue(Resource(Status.SUCCESS, image, null, null))
        } else {
            liveData.postValue(Resource(Status.ERROR, image, StockErrorModel(), null))
        }
    }
}
