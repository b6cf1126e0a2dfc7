/*
 * Connects to a camera by address through the THETA client library, records its model and firmware
 * details, then captures photos with fixed exposure settings and downloads each result over HTTP
 * into a given file. init must run first: it stores the repository that both livePreview and
 * takePhoto read, and before that they yield null or do nothing. Capture results arrive through
 * the library callback, which launches the download in a separate coroutine, so takePhoto returns
 * before the file is saved.
 */
package com.torritec.sdk.camera360.vm.service

import com.ricoh360.thetaclient.ThetaRepository
import com.ricoh360.thetaclient.ThetaRepository.ExposureCompensationEnum
import com.ricoh360.thetaclient.ThetaRepository.ExposureDelayEnum
import com.ricoh360.thetaclient.ThetaRepository.ExposureProgramEnum
import com.ricoh360.thetaclient.ThetaRepository.FilterEnum
import com.ricoh360.thetaclient.ThetaRepository.IsoAutoHighLimitEnum
import com.ricoh360.thetaclient.ThetaRepository.PhotoFileFormatEnum
import com.ricoh360.thetaclient.ThetaRepository.ThetaModel
import com.ricoh360.thetaclient.ThetaRepository.ThetaRepositoryException
import com.ricoh360.thetaclient.ThetaRepository.WhiteBalanceEnum
import com.ricoh360.thetaclient.capture.PhotoCapture.TakePictureCallback
import com.torritec.sdk.camera360.FileDownloader
import com.torritec.sdk.camera360.v2.network.DeviceInfo
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import io.ktor.utils.io.core.ByteReadPacket
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import timber.log.Timber

internal class ThetaClientServiceImpl(
    val okHttpClient: OkHttpClient,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ThetaClientService {

    companion object {
        private const val HTTP_PREFIX = "http://"
    }

    /**
     * Filled by init from the camera's reported info, and null until an init succeeds.
     */
    private var deviceInfo: DeviceInfo? = null

    override fun getDeviceInfo(): DeviceInfo? = deviceInfo

    /**
     * Null until init stores a repository.
     */
    override val livePreview: Flow<ByteReadPacket>? get() = thetaRepository?.livePreview

    private var thetaRepository: ThetaRepository? = null
    private val scope = CoroutineScope(dispatcher)

    override suspend fun init(cameraIpAddress: String) {
        val ipAddress = if (!cameraIpAddress.startsWith(HTTP_PREFIX)) "$HTTP_PREFIX$cameraIpAddress" else cameraIpAddress
        val thetaRepository = ThetaRepository.newInstance(ipAddress)
        thetaRepository.getThetaInfo().also {
            deviceInfo = DeviceInfo(
                model = it.model,
                firmwareVersion = it.firmwareVersion,
                serialNumber = it.serialNumber,
                apiLevel = it.apiLevel
            )
        }
        // Stored last, so if getThetaInfo throws, both the repository and deviceInfo keep their
        // previous values.
        this.thetaRepository = thetaRepository
    }

    override suspend fun takePhoto(
        destFile: File,
        hdrEnabled: Boolean,
        deleteFileAfterDownload: Boolean,
        onProgress: (Int) -> Unit,
        onSuccess: (File) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Without a prior init, returns without invoking any callback.
        val thetaRepository = this.thetaRepository ?: return

        // Each safe call stops the chain on null, and then no picture is taken and no callback
        // runs. All settings are fixed apart from the HDR filter and the file format.
        thetaRepository.getPhotoCaptureBuilder()
            ?.setExposureProgram(ExposureProgramEnum.NORMAL_PROGRAM)?.setWhiteBalance(
                WhiteBalanceEnum.AUTO)?.setExposureCompensation(
                ExposureCompensationEnum.ZERO)?.setIsoAutoHighLimit(
                IsoAutoHighLimitEnum.ISO_800)
            ?.setFilter(if (hdrEnabled) FilterEnum.HDR else FilterEnum.OFF)
            ?.setExposureDelay(ExposureDelayEnum.DELAY_OFF)
            ?.setFileFormat(
                when (deviceInfo?.model) {
                    // Picks the resolution from the model string stored by init, and any model not
                    // listed here falls back to IMAGE_2K.
                    ThetaModel.THETA_SC.value,
                    ThetaModel.THETA_S.value,
                    ThetaModel.THETA_SC2.value,
                    ThetaModel.THETA_V.value,
                    -> PhotoFileFormatEnum.IMAGE_5K

                    ThetaModel.THETA_X.value -> PhotoFileFormatEnum.IMAGE_5_5K
                    ThetaModel.THETA_Z1.value -> PhotoFileFormatEnum.IMAGE_6_7K
                    else -> PhotoFileFormatEnum.IMAGE_2K
                }
            )
            ?.build()
            ?.takePicture(object : TakePictureCallback {
                override fun onSuccess(fileUrl: String?) {
                    Timber.v("takenPhoto $fileUrl")
                    if (fileUrl == null) {
                        // A success that carries no file URL is reported as a failure.
                        onFailure.invoke(TorriTecError(TorriTecErrorCode.CAMERA360_ERROR, "no captured file"))
                    } else {
                        // The download runs in scope on the given dispatcher, so these callbacks
                        // fire there, after takePhoto has already returned.
                        scope.launch(dispatcher) {
                            try {
                                FileDownloader(okHttpClient).downloadToFile(fileUrl, destFile, onProgress)
                                    .also { onSuccess.invoke(it) }
                                // The camera's copy is removed only after the download has
                                // finished and onSuccess has returned without throwing.
                                if (deleteFileAfterDownload) {
                                    try {
                                        this@ThetaClientServiceImpl.thetaRepository?.deleteFiles(listOf(fileUrl))
                                    } catch (e: Exception) {
                                        Timber.w(e, "deleteFiles failed for $fileUrl")
                                    }
                                }
                            } catch (e: Throwable) {
                                onFailure(e)
                            }
                        }
                    }
                }

                // Capture errors from the library go straight to onFailure.
                override fun onError(exception: ThetaRepositoryException) {
                    onFailure.invoke(exception)
                }
            })
    }
}
