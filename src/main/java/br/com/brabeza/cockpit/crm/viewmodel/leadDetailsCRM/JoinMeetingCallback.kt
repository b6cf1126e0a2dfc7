/*
 * Publishes the outcome of joining a video meeting in connectToRoom. On success it posts the
 * body's mReturn; on an error status it posts the parsed ErrorVideoCallModel; on a network failure
 * or an unreadable error body it posts null.
 */
package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import br.com.brabeza.cockpit.crm.domain.error.ErrorVideoCallModel
import br.com.brabeza.cockpit.crm.domain.generic.VideoCallBodyResponseModel
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JoinMeetingCallback(private val viewModel: VideoCallViewModel) :
    Callback<VideoCallBodyResponseModel> {
    override fun onFailure(call: Call<VideoCallBodyResponseModel>, t: Throwable) {
        viewModel.connectToRoom.value = null
    }

    override fun onResponse(
        call: Call<VideoCallBodyResponseModel>,
        response: Response<VideoCallBodyResponseModel>
    ) {
        if (response.isSuccessful) {
            // Null when the body or its mReturn is absent, so null also occurs on success.
            viewModel.connectToRoom.value = response.body()?.mReturn
        } else {
            // With no error body nothing is posted, and connectToRoom keeps its previous value.
            response.errorBody()?.let { errorBody ->
                try {
                    // Posting the error object into the same LiveData is why connectToRoom is
                    // typed Any; observers must check its type.
                    Gson().fromJson(errorBody.string(), ErrorVideoCallModel::class.java)
                        .also { error ->
                            viewModel.connectToRoom.value = error
                        }
                } catch (e: Exception) {
                    // Any failure reading or parsing the error body posts null.
                    viewModel.connectToRoom.value = null
                }
            }

        }
    }
}
