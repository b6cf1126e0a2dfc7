/*
 * A Retrofit callback for one photo upload that turns the outcome into a Resource posted to the
 * given LiveData. It always carries the same PhotoUploadModel, so observers can tell which image
 * finished.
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

class UploadPhotoCallback(
    val liveData: MutableLiveData<Resource<PhotoUploadModel, StockErrorModel>>,
    private val image: PhotoUploadModel
) : Callback<PhotoUploadResponse> {

    override fun onFailure(call: Call<PhotoUploadResponse>, t: Throwable) {
        // Network or conversion failures keep the throwable inside the error model.
        val error = StockErrorModel(e = t)
        liveData.postValue(Resource.error(error, image))
    }

    override fun onResponse(call: Call<PhotoUploadResponse>, response: Response<PhotoUploadResponse>) {
        if (response.isSuccessful) {
            // On success the server URL is written onto the image; a null body leaves resultUrl
            // null but still reports success.
            image.resultUrl = response.body()?.url
            liveData.postValue(Resource(Status.SUCCESS, image, null, null, null))
        } else {
            // A non-2xx status produces an empty error model; the response body and code are not
            // read.
            val error = StockErrorModel()
            liveData.postValue(Resource.error(error, image))
        }
    }
}
