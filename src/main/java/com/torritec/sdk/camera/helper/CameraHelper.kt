package com.torritec.sdk.camera.helper

import android.content.Context
import android.content.pm.PackageManager
import com.torritec.sdk.camera.R
import com.torritec.sdk.common.misc.RegExHashMap
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.Asset
import java.util.Collections

/**
 * This helper class centralizes utility methods.
 */
@Suppress("SpellCheckingInspection")
object CameraHelper {

    /**
     * Preferred "back" facing [Camera] device ids, for specific device manufacturer/model pairs.
     */
    @JvmField
    val PREFERRED_DEVICE_CAMERAS: Map<String, String> = createPreferredCameraDevicesMap()

    /**
     * Simple aspect ratio
     */
    const val RATIO_4_3 = 4.0 / 3.0

    /**
     * Wide aspect ratio
     */
    const val RATIO_16_9 = 16.0 / 9.0

    /**
     * Standard 4x6 photo print ratio
     */
    const val RATIO_3_2 = 3.0 / 2.0

    /**
     * Tilt thresholds used when aiming the camera.
     */
    const val TILT_THRESHOLD_LARGE = 10
    /**
     * A tilt at or above the larger value and one between the two values get different handling by
     * callers; values are in degrees.
     */
    const val TILT_THRESHOLD_MEDIUM = 3
    const val ORIENTATION_0 = 0
    const val ORIENTATION_90 = 90
    const val ORIENTATION_180 = 180
    const val ORIENTATION_270 = 270


    /**
     * Appropriate UI rotations for orientation events.
     *
     * @param orientation The orientation.
     *
     * @return The appropriate UI rotation for the orientation.
     */
    @JvmStatic
    fun getRotationFromOrientation(orientation: Int): Float = when {
        // Device rotation is counter to the screen, so a 90 degree tilt (45 up to 135) maps to 270
        // degrees of UI rotation; each bucket spans 90 degrees centred on a right angle, and 315
        // and above wraps back to 0.
        orientation >= 45 && orientation < 135 -> 270f
        orientation >= 135 && orientation < 225 -> 180f
        orientation >= 225 && orientation < 315 -> 90f
        else -> 0f
    }

    /**
     * Appropriate UI rotations for orientation events, used when showing the orientation warning.
     *
     * @param orientation The photographer current orientation.
     *
     * @return The appropriate UI rotation for the orientation.
     */
    @JvmStatic
    fun getRotationFromOrientationForWarning(orientation: Int): Float = when {
        // Unlike the method above, only two buckets are distinguished and every other value,
        // including 225 to 359 and negatives, falls back to -90.
        orientation >= 45 && orientation < 135 -> -180f
        orientation >= 135 && orientation < 225 -> -270f
        else -> -90f
    }

    /**
     * Checks run in order, so an asset that is both video and panoramic becomes a video mode;
     * anything that matches no flag is captured as a plain photo.
     */
    @JvmStatic
    fun getAppropriateCaptureMode(asset: Asset): CaptureMode = when {
        asset.isVideo() -> {
            if (asset.hasAudio()) CaptureMode.MODE_VIDEO_AND_AUDIO else CaptureMode.MODE_VIDEO
        }
        asset.isPanoramic() -> {
            CaptureMode.MODE_SPHERICAL
        }
        asset.isDamage() -> {
            CaptureMode.MODE_DAMAGE
        }
        else -> {
            CaptureMode.MODE_PHOTO
        }
    }

    /**
     * Converts a string-encoded aspect ratio from our settings menu into a numeric representation.
     *
     * @param aspectRatioString The string-encoded aspect ratio.
     *
     * @return The numeric representation of the aspect ratio.
     */
    @JvmStatic
    fun getAspectRatioFromString(context: Context, aspectRatioString: String?): Double = when {
        // Null or an unrecognised preference value falls back to 4:3, the same as an explicit 4:3
        // choice.
        aspectRatioString == context.getString(R.string.pref_aspect_ratio_4_3) -> RATIO_4_3
        aspectRatioString == context.getString(R.string.pref_aspect_ratio_16_9) -> RATIO_16_9
        aspectRatioString == context.getString(R.string.pref_aspect_ratio_3_2) -> RATIO_3_2
        else -> RATIO_4_3
    }


    /**
     * Gets the resource id of the setting associated with the camera ability.
     *
     * @param ability The camera ability.
     *
     * @return The resource id of the setting.
     */
    @JvmStatic
    fun getCameraAbilityPrefKeyResId(ability: String?): Int = when (ability) {
        "camera_ability_AF" ->
            R.string.pref_key_camera_autofocus
        "camera_ability_AWB" ->
            R.string.pref_key_camera_awb
        "camera_ability_video_stabilization" ->
            R.string.pref_key_space_saver
        else ->
            -1
    }

    /**
     * FEATURE_CAMERA_ANY is true for front, back or external cameras, so this does not prove a
     * back-facing camera exists.
     */
    @JvmStatic
    fun doesDeviceSupportCamera(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }


    /**
     * The map is empty and wrapped read-only, so lookups in PREFERRED_DEVICE_CAMERAS always miss
     * and no device gets a preferred camera id.
     */
    @JvmStatic
    private fun createPreferredCameraDevicesMap(): Map<String, String> {
        val map = RegExHashMap<String, String>()
        return Collections.unmodifiableMap(map)
    }

    /**
     * Intent extra keys.
     */
    const val EXTRA_VINSTOCK = "vinstock"
    /**
     * Keys read back from intent extras; changing a value breaks any screen still sending the old
     * key.
     */
    const val EXTRA_USER_CLOSEUP_TAG = "user_tag"
    const val EXTRA_ASSET_IDX = "asset_idx"
}
