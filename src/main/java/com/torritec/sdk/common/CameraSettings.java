/*
 * Keeps camera, capture and media-path settings in one private SharedPreferences file and exposes
 * them through the PhotoSettings methods. Each getter reads one key and falls back to a constant,
 * a string or boolean resource, or -1 for unset numbers. Each setter writes one key with apply().
 * Media paths are built by adding fixed subfolders to a spin root, which is the stored spins root
 * plus the spin id. Driver indices are stored twice, per spin and per position, so a spin with no
 * entry of its own reads the last index saved for that position. The post-processing effects queue
 * is one JSON array that is read, extended and rewritten on each add.
 */
package com.torritec.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torritec.sdk.common.model.CaptureMode;
import com.torritec.sdk.common.model.ImageSize;
import com.torritec.sdk.data.Asset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * No values are held in fields: each call reads or writes sharedPreferences directly, so a getter
 * returns the latest value written through any setter on the same file.
 */
public class CameraSettings implements PhotoSettings {

    /**
     * Returned by getWireframesMediaRoot when no wireframes root is stored, including after
     * clear().
     */
    private static final String DEFAULT_WIREFRAMES_MEDIA_ROOT = "wireframes";

    /**
     * Preference key names: renaming one leaves values saved under the old name unreachable, so
     * they read as their defaults.
     */
    private static final String KEY_CAMERA_ID = "camera_id";
    private static final String KEY_CAMERA_ABILITIES = "camera_abilities";
    private static final String KEY_ISO = "iso";
    private static final String KEY_SHUTTER_SPEED = "shutter_speed";
    private static final String KEY_SPINS_MEDIA_ROOT = "spins_media_root";
    private static final String KEY_WIREFRAMES_MEDIA_ROOT = "key_wireframes_media_root";
    private static final String KEY_DEFAULT_WHITE_BALANCE_TEMP = "key_default_white_balance_temp";
    private static final String KEY_DEFAULT_CAMERA_ID = "key_default_camera_id";
    private static final String KEY_DEFAULT_ISO = "key_default_iso";
    private static final String KEY_DEFAULT_SHUTTER_SPEED = "key_default_shutter_speed";
    private static final String KEY_WHITE_BALANCE_TEMP = "white_balance_temp";
    private static final String KEY_FOCUS_DISTANCE = "focus_distance";
    /**
     * Value for no focus distance: getFocusDistance returns it when the key is unset, and
     * getDefaultFocusDistance returns it on every call.
     */
    public static final float DEFAULT_FOCUS_DISTANCE = -1f;
    public static final int SLIDER_DEFAULT_VALUE = 50;
    /**
     * Value -1 for unset, returned by the ISO, shutter speed, white balance and driver index
     * getters when their key is absent. getDriverIndex treats a stored per-spin -1 the same as a
     * missing entry.
     */
    public static final int INDEX_UNDEFINED = -1;
    /**
     * Joined with Asset.Type.name() to give each asset type its own capture mode key.
     */
    private static final String KEY_CAPTURE_MODE_PREFIX = "capture_mode";
    /**
     * Added after the position, or after the spin id and position, to form driver index keys; see
     * getExteriorDriverIndexKey.
     */
    private static final String EXTERIOR_DRIVER_INDEX_KEY_SUFFIX = "exterior_driver_index";
    private static final String KEY_POST_PROCESSING_EFFECTS_QUEUE = "key_post_processing_effects_queue";
    private static final String TEXT_OVERLAY_INFO_KEY = "text_overlay_info_key";
    private static final String KEY_DEFAULT_SHOULD_AUTOENHANCE = "key_default_should_autoenhance";

    /**
     * The application context is kept instead of the given one, so this object does not keep an
     * activity alive. It is used only to resolve preference keys and defaults from resources.
     */
    private final Context appContext;
    private final SharedPreferences sharedPreferences;
    /**
     * Name passed to getSharedPreferences, returned unchanged by getSharedPrefsFileName.
     */
    private final String sharedPrefsFileName;

    /**
     * Opens the named file in private mode and overwrites the stored spins root with
     * spinsMediaRoot on every construction. The last instance built on a file therefore sets the
     * root that every path getter on that file uses.
     */
    public CameraSettings(Context context, String sharedPrefsName, String spinsMediaRoot) {
        appContext = context.getApplicationContext();
        sharedPrefsFileName = sharedPrefsName;
        sharedPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        setSpinsMediaRoot(spinsMediaRoot);
    }

    /**
     * Position default shared by all spins, or -1 if none was saved or it was reset.
     */
    private int getDefaultDriverIndex(int position) {
        return sharedPreferences.getInt(getExteriorDriverIndexKey(position), INDEX_UNDEFINED);
    }

    private void saveDefaultDriverIndex(int position, int index) {
        sharedPreferences.edit()
            .putInt(getExteriorDriverIndexKey(position), index)
            .apply();
    }

    /**
     * Loads the current queue, adds the effect at its end and writes the whole list back as a JSON
     * array, so effects keep insertion order. getPostProcessingEffects returns an empty list when
     * nothing is stored or the JSON cannot be read; in that case the queue is rewritten with only
     * this effect.
     */
    @Override
    public void addPostProcessingEffect(PostProcessingEffect effect) {
        List<PostProcessingEffect> effectsQueue = getPostProcessingEffects();
        effectsQueue.add(effect);
        String effectsQueueJson = new Gson().toJson(effectsQueue.toArray(), PostProcessingEffect[].class);
        sharedPreferences.edit().putString(KEY_POST_PROCESSING_EFFECTS_QUEUE, effectsQueueJson).apply();
    }

    /**
     * Labels are shown by default when the key was never written.
     */
    @Override
    public boolean areInteriorLabelsVisible() {
        return sharedPreferences.getBoolean(
                appContext.getString(R.string.pref_key_interior_labels_visibility),
                true);
    }

    /**
     * Removes every key in this file, including the spins root written by the constructor.
     * getSpinsMediaRoot then returns null until setSpinsMediaRoot is called again.
     */
    @Override
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Example: with spins root media and spin id s1, this returns media/s1/video/additional-video.
     */
    @Override
    public String getAdditionalVideoPath(String spinId) {
        return getSpinMediaRoot(spinId) + "/video/additional-video";
    }

    @Override
    public String getCloseupPhotosPath(String spinId) {
        return getSpinMediaRoot(spinId) + "/img/" + "closeups";
    }

    /**
     * Returns null when no default camera was saved.
     */
    @Override
    public String getDefaultCameraId() {
        return sharedPreferences.getString(KEY_DEFAULT_CAMERA_ID, null);
    }

    /**
     * Stored preferences are not read; the result is always -1.
     */
    @Override
    public float getDefaultFocusDistance() {
        return DEFAULT_FOCUS_DISTANCE;
    }

    @Override
    public int getDefaultIso() {
        return sharedPreferences.getInt(KEY_DEFAULT_ISO, INDEX_UNDEFINED);
    }

    /**
     * The int value -1 is widened to -1L as the missing-key default.
     */
    @Override
    public long getDefaultShutterSpeed() {
        return sharedPreferences.getLong(KEY_DEFAULT_SHUTTER_SPEED, INDEX_UNDEFINED);
    }

    @Override
    public int getDefaultWhiteBalanceTemp() {
        return sharedPreferences.getInt(KEY_DEFAULT_WHITE_BALANCE_TEMP, INDEX_UNDEFINED);
    }

    /**
     * The per-spin key is checked first; when it is absent or holds -1, the per-position default
     * is used. Example: after saveDriverIndex("s1", 2, 5), getDriverIndex("s2", 2) returns 5 from
     * key 2exterior_driver_index, and getDriverIndex("s1", 2) returns 5 from
     * s12exterior_driver_index.
     */
    @Override
    public int getDriverIndex(String spinId, int position) {
        int savedIndex = sharedPreferences.getInt(getExteriorDriverIndexKey(spinId, position), INDEX_UNDEFINED);
        return savedIndex != INDEX_UNDEFINED ? savedIndex : getDefaultDriverIndex(position);
    }

    /**
     * The count is stored as a string and parsed. A non-numeric stored value makes
     * Integer.parseInt throw NumberFormatException. setExteriorPhotosNumber writes String.valueOf
     * so the value parses back.
     */
    @Override
    public int getExteriorPhotosNumber() {
        return Integer.parseInt(sharedPreferences.getString(
                appContext.getString(R.string.pref_key_number_exterior_photos),
                appContext.getString(R.string.pref_default_number_exterior_photos)));
    }

    @Override
    public String getExteriorPhotosPath(String spinId) {
        return getSpinMediaRoot(spinId) + "/img/ec";
    }

    @Override
    public String getExteriorVideoPath(String spinId) {
        return getSpinMediaRoot(spinId) + "/video";
    }

    @Override
    public float getFocusDistance() {
        return sharedPreferences.getFloat(KEY_FOCUS_DISTANCE, DEFAULT_FOCUS_DISTANCE);
    }

    /**
     * Also stored as a string and parsed, with the same NumberFormatException case as the photo
     * counts.
     */
    @Override
    public int getHdrExposureIncrement() {
        return Integer.parseInt(sharedPreferences.getString(
                appContext.getString(R.string.pref_key_hdr_exposure_increment),
                appContext.getString(R.string.pref_default_hdr_exposure_increment)));
    }

    @Override
    public String getInsta360IpAddress() {
        return sharedPreferences.getString(
                appContext.getString(R.string.pref_key_insta360_ip_address),
                appContext.getString(R.string.pref_default_insta360_ip_address));
    }

    @Override
    public String getInteriorPanoPath(String spinId) {
        return getSpinMediaRoot(spinId) + "/pano";
    }

    @Override
    public int getInteriorPhotosNumber() {
        return Integer.parseInt(sharedPreferences.getString(
                appContext.getString(R.string.pref_key_number_interior_photos),
                appContext.getString(R.string.pref_default_number_interior_photos)));
    }

    @Override
    public String getInteriorPhotosPath(String spinId) {
        return getSpinMediaRoot(spinId) + "/img/i";
    }

    @Override
    public int getIso() {
        return sharedPreferences.getInt(KEY_ISO, INDEX_UNDEFINED);
    }

    @Override
    public Set<String> getLastCameraAbilities() {
        return sharedPreferences.getStringSet(KEY_CAMERA_ABILITIES, null);
    }

    @Override
    public String getLastCameraId() {
        return sharedPreferences.getString(KEY_CAMERA_ID, null);
    }

    /**
     * Returns null in two cases, both caught here. When nothing was saved for the type,
     * valueOf(null) throws NullPointerException. When the stored name matches no CaptureMode
     * constant, valueOf throws IllegalArgumentException. A type whose name is T is stored under
     * capture_modeT.
     */
    @Override
    public CaptureMode getLastCaptureMode(Asset.Type assetType) {
        try {
            return CaptureMode.valueOf(sharedPreferences.getString(KEY_CAPTURE_MODE_PREFIX + assetType.name(), null));
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String getPhotoAspectRatio() {
        return sharedPreferences.getString(
                appContext.getString(R.string.pref_key_photo_aspect_ratio),
                appContext.getString(R.string.pref_default_photo_aspect_ratio));
    }

    /**
     * The default comes from a boolean resource, so it can differ between resource configurations.
     */
    @Override
    public Boolean getPhotoGuidesOn() {
        boolean guidesOn = appContext.getResources().getBoolean(R.bool.pref_default_photo_guides_on);
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_photo_guides_on), guidesOn);
    }

    /**
     * Returns a new mutable ArrayList each time, so addPostProcessingEffect can append to it
     * without changing stored data. The list is empty when the key is absent or the stored JSON
     * cannot be read as a PostProcessingEffect array.
     */
    @Override
    public List<PostProcessingEffect> getPostProcessingEffects() {
        String postProcessingEffectsString = sharedPreferences.getString(KEY_POST_PROCESSING_EFFECTS_QUEUE, null);
        if (postProcessingEffectsString == null) {
            return new ArrayList<>();
        }
        PostProcessingEffect[] postProcessingEffectsArray = null;
        try {
            postProcessingEffectsArray = new Gson().fromJson(postProcessingEffectsString, PostProcessingEffect[].class);
            return new ArrayList<>(Arrays.asList(postProcessingEffectsArray));
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }

    @Override
    public String getRicoh360IpAddress() {
        return sharedPreferences.getString(
                appContext.getString(R.string.pref_key_ricoh_360_ip_address),
                appContext.getString(R.string.pref_default_ricoh_360_ip_address));
    }

    @Override
    public String getSharedPrefsFileName() {
        return sharedPrefsFileName;
    }

    /**
     * Returns -1 when no shutter speed was stored, the same value as INDEX_UNDEFINED.
     */
    @Override
    public long getShutterSpeed() {
        return sharedPreferences.getLong(KEY_SHUTTER_SPEED, -1);
    }

    /**
     * Compares the stored string with each ImageSize's getStringValue() in declaration order and
     * returns the first match, or null if none matches.
     */
    @Override
    public ImageSize getSphericalCameraImageSize() {
        String imageSizeStringValue = sharedPreferences.getString(
                appContext.getString(R.string.pref_default_360_image_size),
                appContext.getString(R.string.pref_default_360_image_size));
        for (ImageSize imageSize : ImageSize.values()) {
            if (imageSize.getStringValue().equals(imageSizeStringValue)) {
                return imageSize;
            }
        }
        return null;
    }

    /**
     * Joins the stored spins root and spinId with a slash; every per-spin path getter builds on
     * this. String concatenation turns a missing root into the text null, for example null/s1.
     */
    @Override
    public String getSpinMediaRoot(String spinId) {
        return getSpinsMediaRoot() + "/" + spinId;
    }

    @Override
    public String getSpinsMediaRoot() {
        return sharedPreferences.getString(KEY_SPINS_MEDIA_ROOT, null);
    }

    /**
     * Returns an empty string, not null, when no overlay text was stored.
     */
    @Override
    public String getTextOverlayInfoString() {
        return sharedPreferences.getString(TEXT_OVERLAY_INFO_KEY, "");
    }

    @Override
    public int getWhiteBalanceTemp() {
        return sharedPreferences.getInt(KEY_WHITE_BALANCE_TEMP, INDEX_UNDEFINED);
    }

    @Override
    public String getWireframesMediaRoot() {
        return sharedPreferences.getString(KEY_WIREFRAMES_MEDIA_ROOT, DEFAULT_WIREFRAMES_MEDIA_ROOT);
    }

    /**
     * Fixed to true; no preference is read or written for it.
     */
    @Override
    public boolean isAWBOn() {
        return true;
    }

    @Override
    public boolean isAutoAdjustmentsModeEnabled() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_auto_adjustments), false);
    }

    @Override
    public boolean isAutoExposureOn() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_camera_autoexposure), true);
    }

    @Override
    public boolean isAutoFocusContinuous() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_camera_autofocus), true);
    }

    @Override
    public boolean isCaptureConfirmationEnabled() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_capture_confirmation), true);
    }

    @Override
    public boolean isDefaultLensModeEnabled() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_lens_mode), false);
    }

    @Override
    public boolean isFlashOn() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_camera_flash), false);
    }

    @Override
    public boolean isGridOn() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_grid), true);
    }

    @Override
    public boolean isGyroGuidedCaptureOn() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_gyro_guided_capture), true);
    }

    @Override
    public boolean isPanoHdrOn() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_ricoh_hdr), false);
    }

    @Override
    public boolean isSoundEffectsOn() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_sound_effects), true);
    }

    @Override
    public boolean isTripodOn() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_camera_tripod), false);
    }

    /**
     * The stored flag is the space-saver setting, so the result is its inverse. Space saver off or
     * unset gives true; space saver on gives false.
     */
    @Override
    public boolean isVideoStabilizationOn() {
        return !sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_space_saver), false);
    }

    @Override
    public boolean isWifiAutoConnectOn() {
        return sharedPreferences.getBoolean(appContext.getString(R.string.pref_key_ricoh_auto_connect), false);
    }

    /**
     * Removes only the per-position default; indices saved for individual spins at that position
     * remain.
     */
    @Override
    public void resetDefaultDriverIndex(int position) {
        sharedPreferences.edit()
            .remove(getExteriorDriverIndexKey(position))
            .apply();
    }

    /**
     * Removes only this spin's entry, so getDriverIndex for it then falls back to the position
     * default, if one is saved.
     */
    @Override
    public void resetDriverIndex(String spinId, int position) {
        sharedPreferences.edit()
            .remove(getExteriorDriverIndexKey(spinId, position))
            .apply();
    }

    @Override
    public void resetPostProcessingEffects() {
        sharedPreferences.edit().remove(KEY_POST_PROCESSING_EFFECTS_QUEUE).apply();
    }

    /**
     * Writes the index both as the position default and for this spin, in two separate apply()
     * calls. Any later spin without its own entry reads that default.
     */
    @Override
    public void saveDriverIndex(String spinId, int position, int index) {
        saveDefaultDriverIndex(position, index);
        sharedPreferences.edit()
            .putInt(getExteriorDriverIndexKey(spinId, position), index)
            .apply();
    }

    @Override
    public void setAutoAdjustmentsModeEnabled(boolean enable) {
        sharedPreferences.edit().putBoolean(appContext.getString(R.string.pref_key_auto_adjustments), enable).apply();
    }

    @Override
    public void setDefaultCameraId(String cameraId) {
        sharedPreferences.edit().putString(KEY_DEFAULT_CAMERA_ID, cameraId).apply();
    }

    @Override
    public void setDefaultIso(int defaultIso) {
        sharedPreferences.edit().putInt(KEY_DEFAULT_ISO, defaultIso).apply();
    }

    @Override
    public void setDefaultLensModeEnabled(Boolean isEnabled) {
        sharedPreferences.edit().putBoolean(appContext.getString(R.string.pref_key_lens_mode), isEnabled).apply();
    }

    @Override
    public void setDefaultShutterSpeed(long defaultShutterSpeed) {
        sharedPreferences.edit().putLong(KEY_DEFAULT_SHUTTER_SPEED, defaultShutterSpeed).apply();
    }

    @Override
    public void setDefaultWhiteBalanceTemp(int defaultWhiteBalanceTemp) {
        sharedPreferences.edit().putInt(KEY_DEFAULT_WHITE_BALANCE_TEMP, defaultWhiteBalanceTemp).apply();
    }

    /**
     * Stored as a string to match how getExteriorPhotosNumber reads it with Integer.parseInt.
     */
    public void setExteriorPhotosNumber(int photosNumber) {
        sharedPreferences.edit().putString(
                appContext.getString(R.string.pref_key_number_exterior_photos),
                String.valueOf(photosNumber)).apply();
    }

    @Override
    public void setFlash(boolean enable) {
        sharedPreferences.edit().putBoolean(appContext.getString(R.string.pref_key_camera_flash), enable).apply();
    }

    @Override
    public void setFocusDistance(float focusDistance) {
        sharedPreferences.edit().putFloat(KEY_FOCUS_DISTANCE, focusDistance).apply();
    }

    public void setInsta360IpAddress(String insta360IpAddress) {
        sharedPreferences.edit().putString(
                appContext.getString(R.string.pref_key_insta360_ip_address), insta360IpAddress).apply();
    }

    @Override
    public void setInteriorLabelsVisible(boolean visible) {
        sharedPreferences.edit().putBoolean(
                appContext.getString(R.string.pref_key_interior_labels_visibility), visible).apply();
    }

    @Override
    public void setIso(int iso) {
        sharedPreferences.edit().putInt(KEY_ISO, iso).apply();
    }

    @Override
    public void setLastCameraAbilities(Set<String> cameraAbilities) {
        sharedPreferences.edit().putStringSet(KEY_CAMERA_ABILITIES, cameraAbilities).apply();
    }

    @Override
    public void setLastCameraId(String id) {
        sharedPreferences.edit().putString(KEY_CAMERA_ID, id).apply();
    }

    /**
     * captureMode must be non-null because name() is called on it. The key is built the same way
     * as in getLastCaptureMode.
     */
    @Override
    public void setLastCaptureMode(Asset.Type assetType, CaptureMode captureMode) {
        sharedPreferences.edit().putString(KEY_CAPTURE_MODE_PREFIX + assetType.name(), captureMode.name()).apply();
    }

    @Override
    public void setPhotoGuidesOn(Boolean isOn) {
        sharedPreferences.edit().putBoolean(appContext.getString(R.string.pref_key_photo_guides_on), isOn).apply();
    }

    public void setRicoh360IpAddress(String ricoh360IpAddress) {
        sharedPreferences.edit().putString(
                appContext.getString(R.string.pref_key_ricoh_360_ip_address), ricoh360IpAddress).apply();
    }

    /**
     * This is the only stored autoenhance value; shouldAutoenhance reads it and returns false when
     * it is unset.
     */
    @Override
    public void setShouldAutoenhance(boolean shouldAutoenhance) {
        sharedPreferences.edit().putBoolean(KEY_DEFAULT_SHOULD_AUTOENHANCE, shouldAutoenhance).apply();
    }

    @Override
    public boolean shouldAutoenhance() {
        return sharedPreferences.getBoolean(KEY_DEFAULT_SHOULD_AUTOENHANCE, false);
    }

    @Override
    public void setShutterSpeed(long shutterSpeed) {
        sharedPreferences.edit().putLong(KEY_SHUTTER_SPEED, shutterSpeed).apply();
    }

    /**
     * Also called by the constructor. Changing the root changes every path returned by the
     * per-spin path getters.
     */
    public void setSpinsMediaRoot(String mediaRoot) {
        sharedPreferences.edit().putString(KEY_SPINS_MEDIA_ROOT, mediaRoot).apply();
    }

    @Override
    public void setTextOverlayInfoString(String textOverlayInfoString) {
        sharedPreferences.edit().putString(TEXT_OVERLAY_INFO_KEY, textOverlayInfoString).apply();
    }

    @Override
    public void setWhiteBalanceTemp(int whiteBalanceTemp) {
        sharedPreferences.edit().putInt(KEY_WHITE_BALANCE_TEMP, whiteBalanceTemp).apply();
    }

    /**
     * Replaces the built-in wireframes root until clear() removes the stored value.
     */
    @Override
    public void setWireframesMediaRoot(String mediaRoot) {
        sharedPreferences.edit().putString(KEY_WIREFRAMES_MEDIA_ROOT, mediaRoot).apply();
    }

    /**
     * Position-only key: for example, position 3 gives 3exterior_driver_index.
     */
    private String getExteriorDriverIndexKey(int position) {
        return position + EXTERIOR_DRIVER_INDEX_KEY_SUFFIX;
    }

    /**
     * Per-spin key made of the spin id, then the position, then the suffix: for example, s1 and 3
     * give s13exterior_driver_index.
     */
    private String getExteriorDriverIndexKey(String spinId, int position) {
        return spinId + position + EXTERIOR_DRIVER_INDEX_KEY_SUFFIX;
    }
}
