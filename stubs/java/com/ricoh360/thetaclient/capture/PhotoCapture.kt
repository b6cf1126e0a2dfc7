/*
 * A plain stand-in, written for this build, for the RICOH THETA client library's still capture
 * (com.ricoh360.thetaclient.capture.PhotoCapture): sets the capture options on the camera, takes
 * the picture and reports the new file's URL, on a background thread.
 */
package com.ricoh360.thetaclient.capture

import com.ricoh360.thetaclient.ThetaRepository
import com.ricoh360.thetaclient.ThetaRepository.ExposureCompensationEnum
import com.ricoh360.thetaclient.ThetaRepository.ExposureDelayEnum
import com.ricoh360.thetaclient.ThetaRepository.ExposureProgramEnum
import com.ricoh360.thetaclient.ThetaRepository.FilterEnum
import com.ricoh360.thetaclient.ThetaRepository.IsoAutoHighLimitEnum
import com.ricoh360.thetaclient.ThetaRepository.PhotoFileFormatEnum
import com.ricoh360.thetaclient.ThetaRepository.ThetaRepositoryException
import com.ricoh360.thetaclient.ThetaRepository.WhiteBalanceEnum
import org.json.JSONObject

class PhotoCapture private constructor(
    private val repository: ThetaRepository,
    private val options: JSONObject
) {

    interface TakePictureCallback {
        fun onSuccess(fileUrl: String?)

        fun onError(exception: ThetaRepositoryException)
    }

    fun takePicture(callback: TakePictureCallback) {
        Thread {
            try {
                repository.execute("camera.setOptions", JSONObject().put("options", options)).let { answer ->
                    repository.errorOf(answer)?.let { throw ThetaRepositoryException(it) }
                }
                val answer = repository.execute("camera.takePicture", JSONObject())
                repository.errorOf(answer)?.let { throw ThetaRepositoryException(it) }
                callback.onSuccess(answer.optJSONObject("results")?.optString("fileUrl"))
            } catch (e: ThetaRepositoryException) {
                callback.onError(e)
            } catch (e: Exception) {
                callback.onError(ThetaRepositoryException(e.message ?: e.toString(), e))
            }
        }.start()
    }

    class Builder(private val repository: ThetaRepository) {
        private val options = JSONObject()

        fun setExposureProgram(value: ExposureProgramEnum) = apply { options.put("exposureProgram", value.value) }

        fun setWhiteBalance(value: WhiteBalanceEnum) = apply { options.put("whiteBalance", value.value) }

        fun setExposureCompensation(value: ExposureCompensationEnum) = apply { options.put("exposureCompensation", value.value.toDouble()) }

        fun setIsoAutoHighLimit(value: IsoAutoHighLimitEnum) = apply { options.put("isoAutoHighLimit", value.value) }

        fun setFilter(value: FilterEnum) = apply { options.put("_filter", value.value) }

        fun setExposureDelay(value: ExposureDelayEnum) = apply { options.put("exposureDelay", value.value) }

        /**
         * The file type is always sent as jpeg in this stub; the real library sends the type that
         * the chosen enum value carries, along with its width and height.
         */
        fun setFileFormat(value: PhotoFileFormatEnum) = apply {
            options.put("fileFormat", JSONObject().put("type", "jpeg").put("width", value.width).put("height", value.height))
        }

        fun build(): PhotoCapture = PhotoCapture(repository, options)
    }
}
