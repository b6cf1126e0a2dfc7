/*
 * Declares how camera, capture and media-path settings are read and written; CameraSettings
 * implements it on a SharedPreferences file. Getters return a stored value or a fallback, most
 * setters persist one value, and the path getters build folders under a per-spin media root.
 */
package com.torritec.sdk.common;

import com.torritec.sdk.common.model.CaptureMode;
import com.torritec.sdk.common.model.ImageSize;
import com.torritec.sdk.data.Asset;

import java.util.List;
import java.util.Set;

/**
 * In CameraSettings, unset ISO, shutter speed, white balance and driver index values read as -1,
 * and several object getters return null when nothing is stored.
 */
public interface PhotoSettings {
    void addPostProcessingEffect(PostProcessingEffect effect);
    boolean areInteriorLabelsVisible();
    void clear();
    String getAdditionalVideoPath(String spinId);
    String getCloseupPhotosPath(String spinId);
    String getDefaultCameraId();
    float getDefaultFocusDistance();
    int getDefaultIso();
    long getDefaultShutterSpeed();
    int getDefaultWhiteBalanceTemp();
    /**
     * CameraSettings returns the index saved for this spin and position if there is one. Otherwise
     * it returns the last index saved for the position by any spin, or -1.
     */
    int getDriverIndex(String spinId, int position);
    int getExteriorPhotosNumber();
    String getExteriorPhotosPath(String spinId);
    String getExteriorVideoPath(String spinId);
    float getFocusDistance();
    int getHdrExposureIncrement();
    String getInsta360IpAddress();
    String getInteriorPanoPath(String spinId);
    int getInteriorPhotosNumber();
    String getInteriorPhotosPath(String spinId);
    int getIso();
    Set<String> getLastCameraAbilities();
    String getLastCameraId();
    /**
     * May return null when no mode was saved for the type or the saved name matches no constant.
     */
    CaptureMode getLastCaptureMode(Asset.Type assetType);
    String getPhotoAspectRatio();
    Boolean getPhotoGuidesOn();
    /**
     * The returned list can be changed freely; only addPostProcessingEffect and
     * resetPostProcessingEffects change what is stored.
     */
    List<PostProcessingEffect> getPostProcessingEffects();
    String getRicoh360IpAddress();
    String getSharedPrefsFileName();
    long getShutterSpeed();
    ImageSize getSphericalCameraImageSize();
    String getSpinMediaRoot(String spinId);
    String getSpinsMediaRoot();
    String getTextOverlayInfoString();
    int getWhiteBalanceTemp();
    String getWireframesMediaRoot();
    boolean isAWBOn();
    boolean isAutoAdjustmentsModeEnabled();
    boolean isAutoExposureOn();
    boolean isAutoFocusContinuous();
    boolean isCaptureConfirmationEnabled();
    boolean isDefaultLensModeEnabled();
    boolean isFlashOn();
    boolean isGridOn();
    boolean isGyroGuidedCaptureOn();
    boolean isPanoHdrOn();
    boolean isSoundEffectsOn();
    boolean isTripodOn();
    boolean isVideoStabilizationOn();
    boolean isWifiAutoConnectOn();
    void resetDefaultDriverIndex(int position);
    void resetDriverIndex(String spinId, int position);
    void resetPostProcessingEffects();
    /**
     * The index also becomes the position default, which later spins without their own entry read.
     */
    void saveDriverIndex(String spinId, int position, int index);
    void setAutoAdjustmentsModeEnabled(boolean enable);
    void setDefaultCameraId(String cameraId);
    void setDefaultIso(int newDefaultIso);
    void setDefaultLensModeEnabled(Boolean isEnabled);
    void setDefaultShutterSpeed(long newDefaultShutterSpeed);
    void setDefaultWhiteBalanceTemp(int newDefaultWhiteBalance);
    void setFlash(boolean enable);
    void setFocusDistance(float focusDistance);
    void setInteriorLabelsVisible(boolean visible);
    void setIso(int iso);
    /**
     * The given set is stored as the last camera abilities and read back by
     * getLastCameraAbilities.
     */
    void setLastCameraAbilities(Set<String> quality360Resolutions);
    void setLastCameraId(String cameraId);
    void setLastCaptureMode(Asset.Type assetType, CaptureMode captureMode);
    void setPhotoGuidesOn(Boolean isOn);
    void setShouldAutoenhance(boolean shouldAutoenhance);
    boolean shouldAutoenhance();
    void setShutterSpeed(long shutterSpeed);
    void setTextOverlayInfoString(String textOverlayInfoString);
    void setWhiteBalanceTemp(int whiteBalanceTemp);
    void setWireframesMediaRoot(String mediaRoot);
}
