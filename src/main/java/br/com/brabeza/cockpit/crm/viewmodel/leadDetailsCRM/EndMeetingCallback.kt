/*
 * Reports whether ending a video meeting worked. disconnetRoom gets true only for a successful
 * HTTP status; an error status or a network failure gives false.
 */
package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import br.com.brabeza.cockpit.crm.domain.generic.VideoCallBodyResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EndMeetingCallback(private val viewModel: VideoCallViewModel): Callback<VideoCallBodyResponseModel> {
    override fun onFailure(call: Call<VideoCallBodyResponseModel>, t: Throwable) {
        viewModel.disconnetRoom.value = false
    }

    override fun onResponse(
        call: Call<VideoCallBodyResponseModel>,
        response: Response<VideoCallBodyResponseModel>
    ) {
        viewModel.disconnetRoom.value = response.isSuccessful
    }
}
