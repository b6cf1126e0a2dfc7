/*
 * Serializable Gson envelope for the video-call response; it reads the payload from "Result"
 * rather than "Retorno", along with "Sucesso" and "Errors".
 */
package br.com.brabeza.cockpit.crm.domain.generic

import br.com.brabeza.cockpit.crm.domain.leadDetail.VideoCallResponseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoCallBodyResponseModel(
        @SerializedName("Sucesso")
        var success: Boolean?,
        @SerializedName("Result")
        var mReturn: VideoCallResponseModel,
        @SerializedName("Errors")
        var errors: List<String>?) : Serializable
