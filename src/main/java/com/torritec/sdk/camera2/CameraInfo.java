/*
 * Holds what the camera layer knows about one camera: its id, field of view, zoom limit, exposure
 * ranges, focal lengths, minimum focus diopter and a set of yes/no abilities. Most setters return
 * this so a caller can chain them, as Camera2HelperImpl does while building one entry per
 * back-facing camera. setFocalLengths and setMinimumFocusDiopter return nothing, so they must be
 * called on their own or last in a chain.
 */
package com.torritec.sdk.camera2;

import android.util.Range;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CameraInfo {
    /**
     * Keys into the abilities map; each is* query reads one of them and each matching setter
     * writes it.
     */
    public static final String CAMERA_ABILITY_AF = "camera_ability_AF";
    public static final String CAMERA_ABILITY_AWB = "camera_ability_AWB";
    public static final String CAMERA_ABILITY_MANUAL_POST_PROCESSING = "camera_ability_manual_post_processing";
    public static final String CAMERA_ABILITY_MANUAL_SENSOR = "camera_ability_manual_sensor";
    public static final String CAMERA_ABILITY_VIDEO_STABILIZATION = "camera_ability_video_stabilization";

    /**
     * Starts empty, so an ability exists only after its setter has run.
     */
    private final Map<String, Boolean> abilities = new HashMap<>();
    private Range<Integer> exposureIsoRange;
    private Range<Long> exposureShutterSpeedRange;
    private float[] focalLengths;
    private double fov;
    private String id;
    private float maxZoom;
    private float minimumfocusDiopter;

    /**
     * Returns an unmodifiable view rather than a copy, so abilities set later still show up
     * through the returned map.
     */
    public Map<String, Boolean> getAbilities() {
        return Collections.unmodifiableMap(this.abilities);
    }

    public Range<Integer> getExposureIsoRange() {
        return this.exposureIsoRange;
    }

    public Range<Long> getExposureShutterSpeedRange() {
        return this.exposureShutterSpeedRange;
    }

    /**
     * Requires setFocalLengths to have been given a non-null, non-empty array first, otherwise the
     * array access throws.
     */
    public float getFocalLength() {
        // Uses the last focal length in the list
        return this.focalLengths[this.focalLengths.length - 1];
    }

    public double getFov() {
        return this.fov;
    }

    public String getId() {
        return this.id;
    }

    public float getMaxZoom() {
        return this.maxZoom;
    }

    public float getMinimumFocusDiopter() {
        return this.minimumfocusDiopter;
    }

    /**
     * A minimum focus diopter of 0 is the Camera2 value for a fixed-focus lens; 0 is also the
     * value kept when setMinimumFocusDiopter was never called.
     */
    public boolean hasFixedLens() {
        return this.minimumfocusDiopter == 0;
    }

    public boolean isAutomaticWhiteBalanceAvailable() {
        // The map holds Boolean objects, so if this key was never set, get returns null and
        // unboxing it throws NullPointerException; call the matching setter first. The same holds
        // for the other four is* methods.
        return this.abilities.get(CAMERA_ABILITY_AWB);
    }

    public boolean isContinuousAutofocusAvailable() {
        return this.abilities.get(CAMERA_ABILITY_AF);
    }

    public boolean isManualPostProcessingAvailable() {
        return this.abilities.get(CAMERA_ABILITY_MANUAL_POST_PROCESSING);
    }

    public boolean isManualSensorAvailable() {
        return this.abilities.get(CAMERA_ABILITY_MANUAL_SENSOR);
    }

    public boolean isVideoStabilizationAvailable() {
        return this.abilities.get(CAMERA_ABILITY_VIDEO_STABILIZATION);
    }

    public CameraInfo setAutomaticWhiteBalanceAvailable(boolean valid) {
        this.abilities.put(CAMERA_ABILITY_AWB, valid);
        return this;
    }

    public CameraInfo setContinuousAutofocusAvailable(boolean valid) {
        this.abilities.put(CAMERA_ABILITY_AF, valid);
        return this;
    }

    public CameraInfo setExposureIsoRange(Range<Integer> exposureRangeValue) {
        this.exposureIsoRange = exposureRangeValue;
        return this;
    }

    public CameraInfo setExposureShutterSpeedRange(Range<Long> exposureShutterSpeedRange) {
        this.exposureShutterSpeedRange = exposureShutterSpeedRange;
        return this;
    }

    public void setFocalLengths(float[] focalLengths) {
        this.focalLengths = focalLengths;
    }

    public CameraInfo setFov(double fov) {
        this.fov = fov;
        return this;
    }

    public CameraInfo setId(String id) {
        this.id = id;
        return this;
    }

    public CameraInfo setManualPostProcessingAvailable(boolean valid) {
        this.abilities.put(CAMERA_ABILITY_MANUAL_POST_PROCESSING, valid);
        return this;
    }

    public CameraInfo setManualSensorAvailable(boolean valid) {
        this.abilities.put(CAMERA_ABILITY_MANUAL_SENSOR, valid);
        return this;
    }

    public CameraInfo setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public void setMinimumFocusDiopter(float minimumfocusDiopter) {
        this.minimumfocusDiopter = minimumfocusDiopter;
    }

    public CameraInfo setVideoStabilizationAvailable(boolean valid) {
        this.abilities.put(CAMERA_ABILITY_VIDEO_STABILIZATION, valid);
        return this;
    }

}
