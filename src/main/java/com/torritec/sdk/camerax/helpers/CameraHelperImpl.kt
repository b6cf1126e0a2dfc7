/*
 * Queries the Android camera service and builds a CameraInfo for each back-facing camera that has
 * a stream configuration map, copying capability flags, exposure ranges, focal lengths, zoom and
 * focus limits from its characteristics. Diagnostics for every camera are gathered in one
 * StringBuilder and are only logged and reported when no camera qualifies. getMainCamera and
 * getMaxFovCamera each rebuild the list from scratch and return its first entry, so every call
 * queries the camera service again. No state is kept between calls apart from the Context.
 */
package com.torritec.sdk.camerax.helpers

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range

import com.torritec.sdk.camerax.CameraInfo
import com.torritec.sdk.camera2.CameraUtils
import com.torritec.sdk.common.AppEnvironment
import com.torritec.sdk.data.error.TorriTecError

import java.util.Arrays

import timber.log.Timber

class CameraHelperImpl(private val context: Context) : CameraHelper {

  companion object {
    /**
     * Far end of every focus distance range built in getBackFacingCamerasList; the near end comes
     * from the lens's minimum focus value.
     */
    private const val MAX_FOCUS_DISTANCE = 10f

    fun sortCameraListByFocalLength(cameraList: MutableList<CameraInfo>) {
      cameraList.sortBy { it.focalLength }
    }
  }

  /**
   * Logs to Timber and appends the message and full stack trace to the shared diagnostic buffer,
   * so the report sent for an empty result shows why cameras failed.
   */
  private fun processException(e: Exception, logMessage: StringBuilder) {
    Timber.e(e)
    logMessage.append("exception caught: ")
    logMessage.append(e.message)
    logMessage.append(Arrays.toString(e.stackTrace))
    logMessage.append("\n")
  }

  private fun sortCamerasByFov(cameraInfos: MutableList<CameraInfo>) {
    cameraInfos.sortByDescending { it.fov }
  }

  override fun getBackFacingCamerasList(): MutableList<CameraInfo> {
    val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    val cameraIds = mutableListOf<CameraInfo>()
    // Collects details for all cameras, but it is only emitted when the resulting list is empty.
    val logMessage = StringBuilder()
    logMessage.append("getBackFacingCamerasList:")
    // If listing camera IDs itself fails, the outer catch records it and the method returns an
    // empty list.
    try {
      for (cameraId in manager.cameraIdList) {
        logMessage.append("cameraId: ")
        logMessage.append(cameraId)
        logMessage.append("\n")
        // A failure reading one camera's characteristics is recorded and the loop moves on to the
        // next ID, so one bad camera does not hide the others.
        try {
          val c = manager.getCameraCharacteristics(cameraId)
          logMessage.append("characteristics: ")
          logMessage.append(c)
          logMessage.append("\n")
          // A missing capabilities array is treated as no capabilities, leaving both manual flags
          // false.
          val capabilities =
            c.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
              ?: intArrayOf()
          var manualSensorAvailable = false
          var manualPostProcessingAvailable = false
          // Capabilities after the logical multi-camera entry are not scanned
          for (capability in capabilities) {
            when (capability) {
              CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR ->
                manualSensorAvailable = true
              CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_POST_PROCESSING ->
                manualPostProcessingAvailable = true
              CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA ->
                break
            }
          }

          val isBackFacingCamera = c.get(CameraCharacteristics.LENS_FACING)
          val map: StreamConfigurationMap? = c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
          val maxZoom = c.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
          val iso = c.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)
          val shutter = c.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE)
          val minFocusCalibration =
            c.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION)
          val minimumFocusDiopter = c.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE)
          val focalLengths = c.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
          val expCompRange =
            c.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
          logMessage.append("facing: ")
          logMessage.append(isBackFacingCamera)
          logMessage.append("\n")
          logMessage.append("map: ")
          logMessage.append(map)
          logMessage.append("\n")
          // Cameras facing front or external, or those without a stream configuration map, are
          // logged but not added.
          if (isBackFacingCamera == CameraCharacteristics.LENS_FACING_BACK && map != null) {
            val info = CameraInfo()
            info.setId(cameraId)
                .setFov(CameraUtils.getFov(c))
                .setContinuousAutofocusAvailable(
                    CameraUtils.hasContinuousAutofocusMode(c)
                )
                .setAutomaticWhiteBalanceAvailable(
                    CameraUtils.hasAutomaticWhiteBalanceMode(c)
                )
                .setVideoStabilizationAvailable(
                    CameraUtils.hasVideoStabilizationMode(c)
                )
                .setManualSensorAvailable(manualSensorAvailable)
                .setManualPostProcessingAvailable(manualPostProcessingAvailable)
                .setExposureIsoRange(iso)
                .setExposureShutterSpeedRange(shutter)
                .setFocalLengths(focalLengths?.toList() ?: emptyList())
                .setExpCompRange(expCompRange)

            // The focus values are used only when calibration is approximate or calibrated;
            // uncalibrated units are not real diopters, so no focus range is set.
            if (minimumFocusDiopter != null &&
              (minFocusCalibration == CameraMetadata.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_APPROXIMATE ||
                minFocusCalibration == CameraMetadata.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_CALIBRATED)
            ) {
              info.setMinimumFocusDiopter(minimumFocusDiopter)
              // The minimum focus distance is given in diopters; its inverse is the closest focus distance
              val closestFocusDistance =
                if (minimumFocusDiopter == 0f) 0f else (1f / minimumFocusDiopter)
              info.setFocusDistanceRange(
                      Range(
                          closestFocusDistance,
                          MAX_FOCUS_DISTANCE
                      )
                  )
            }

            // Max zoom is set only when the camera reports it.
            if (maxZoom != null)
              info.setMaxZoom(maxZoom)

            cameraIds.add(info)
          }
        } catch (e: CameraAccessException) {
          processException(e, logMessage)
        }
      }
    } catch (e: CameraAccessException) {
      processException(e, logMessage)
    }

    // Reports only when no camera qualified, whether because none is back-facing or because every
    // access failed.
    if (cameraIds.size == 0) {
      Timber.w(logMessage.toString())
      AppEnvironment.reporterDelegator.logException(
        TorriTecError(
          36,
          logMessage.toString()
        )
      )
    }

    return cameraIds
  }

  @Throws(CameraAccessException::class)
  override fun getMainCamera(): CameraInfo? {
    // Each call rebuilds the list, so it can trigger the empty-list report again.
    val backFacingCameras = getBackFacingCamerasList()
    return if (backFacingCameras.isEmpty()) null else backFacingCameras.first()
  }

  @Throws(CameraAccessException::class)
  override fun getMaxFovCamera(): CameraInfo? {
    val backFacingCameras = getBackFacingCamerasList()
    sortCamerasByFov(backFacingCameras)
    // Returns null when no back-facing camera qualified, otherwise the list's first entry.
    return if (backFacingCameras.isEmpty()) null else backFacingCameras.first()
  }
}
