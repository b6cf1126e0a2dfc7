/*
 * Builds CameraInfo entries for the device's back-facing cameras from CameraManager
 * characteristics and picks one of them. getBackFacingCamerasList walks every camera id and keeps
 * only back-facing ones that have a stream configuration map, collecting a text trace along the
 * way. If nothing is found, it logs that trace and reports it as an error. getMainCamera and
 * getMaxFovCamera each rebuild the full list on every call and return its first entry, in
 * camera-id order or after sorting by field of view.
 */
package com.torritec.sdk.camera2.helper;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torritec.sdk.camera2.CameraInfo;
import com.torritec.sdk.camera2.CameraUtils;
import com.torritec.sdk.common.AppEnvironment;
import com.torritec.sdk.data.error.TorriTecError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class Camera2HelperImpl implements Camera2Helper {
    private final Context context;

    public Camera2HelperImpl(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Logs the exception and appends its message and stack trace to the trace, which is reported
     * only when no camera is found.
     */
    private void processException(@NonNull Exception exception, @NonNull StringBuilder debugInfo) {
        Timber.e(exception);
        debugInfo
                .append("exception caught: ")
                .append(exception.getMessage())
                .append(Arrays.toString(exception.getStackTrace()))
                .append("\n");
    }

    /**
     * Sorts widest first. Each field of view is truncated to int before subtracting, so 77.3 and
     * 77.9 compare equal and keep their order, since List.sort is stable; a -1 field of view sorts
     * after any real one.
     */
    private void sortCamerasByFov(@NonNull List<CameraInfo> list) {
        list.sort((info1, info2) -> (int) info2.getFov() - (int) info1.getFov());
    }

    public List<CameraInfo> getBackFacingCamerasList() {
        CameraManager cameraManager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
        List<CameraInfo> list = new ArrayList<>();
        StringBuilder debugInfo = new StringBuilder();

        debugInfo.append("getBackFacingCamerasList:");

        try {
            // A failure here lands in the outer catch and leaves the list empty, which triggers
            // the error report below.
            String[] cameraList = cameraManager.getCameraIdList();

            for (String cameraId : cameraList) {
                debugInfo.append("cameraId: ").append(cameraId).append("\n");
                // A try per camera, so an access failure on one id is recorded and the loop goes
                // on with the next.
                try {
                    boolean isManualSensor = false;
                    boolean isManualPostProcessing = false;
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    debugInfo.append("characteristics: ").append(characteristics).append("\n");
                    // Scanning stops at a logical multi-camera capability
                    capabilities:
                    for (int capability : characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)) {
                        // A plain break only leaves the switch. If a camera lists the logical
                        // multi-camera entry before manual sensor or post-processing, those later
                        // entries are not counted.
                        switch (capability) {
                            case CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR:
                                isManualSensor = true;
                                break;
                            case CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_POST_PROCESSING:
                                isManualPostProcessing = true;
                                break;
                            case CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA:
                                break capabilities;
                        }
                    }
                    Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                    Range<Integer> exposureIsoRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
                    Range<Long> exposureShutterSpeedRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
                    Integer focusDistanceCalibration = characteristics.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION);
                    Float minimumFocusDistance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
                    float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                    debugInfo.append("facing: ").append(lensFacing).append("\n");
                    debugInfo.append("map: ").append(map).append("\n");
                    // lensFacing is null-checked before unboxing; front, external and map-less
                    // cameras are dropped here.
                    if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK && map != null) {
                        CameraInfo cameraInfo = new CameraInfo();
                        // setFocalLengths returns void, so it must stay last in this chain.
                        cameraInfo
                                .setId(cameraId)
                                .setFov(CameraUtils.getFov(characteristics))
                                .setContinuousAutofocusAvailable(CameraUtils.hasContinuousAutofocusMode(characteristics))
                                .setAutomaticWhiteBalanceAvailable(CameraUtils.hasAutomaticWhiteBalanceMode(characteristics))
                                .setVideoStabilizationAvailable(CameraUtils.hasVideoStabilizationMode(characteristics))
                                .setManualSensorAvailable(isManualSensor)
                                .setManualPostProcessingAvailable(isManualPostProcessing)
                                .setExposureIsoRange(exposureIsoRange)
                                .setExposureShutterSpeedRange(exposureShutterSpeedRange)
                                .setExposureShutterSpeedRange(exposureShutterSpeedRange)
                                .setFocalLengths(focalLengths);
                        // Camera2 reports this distance in diopters. It is stored only for
                        // calibrated or approximate calibration; otherwise CameraInfo keeps 0 and
                        // hasFixedLens returns true.
                        if (minimumFocusDistance != null && (focusDistanceCalibration == CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_CALIBRATED
                                || focusDistanceCalibration == CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_APPROXIMATE)) {
                            cameraInfo.setMinimumFocusDiopter(minimumFocusDistance);
                        }
                        // Without this value maxZoom stays 0.
                        if (maxZoom != null) {
                            cameraInfo.setMaxZoom(maxZoom);
                        }
                        list.add(cameraInfo);
                    }
                } catch (CameraAccessException exception) {
                    processException(exception, debugInfo);
                }

            }
        } catch (CameraAccessException exception) {
            processException(exception, debugInfo);
        }
        // The trace is logged and reported only when the list ends up empty, whether from
        // exceptions or from no matching camera.
        if (list.size() == 0) {
            Timber.w(debugInfo.toString());
            AppEnvironment.INSTANCE
                    .getReporterDelegator()
                    .logException(new TorriTecError(36, debugInfo.toString()));
        }
        return list;
    }

    @Nullable
    public CameraInfo getMainCamera() throws CameraAccessException {
        // Takes the first back-facing camera in the order getCameraIdList returned; null when
        // there is none.
        List<CameraInfo> list = getBackFacingCamerasList();
        if (list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    @Nullable
    public CameraInfo getMaxFovCamera() throws CameraAccessException {
        List<CameraInfo> list = getBackFacingCamerasList();
        // Sorting works on the freshly built list, so no shared state changes.
        sortCamerasByFov(list);
        if (list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }
}
