/*
 * Pairs a flag name with an on/off state for Gson mapping, and lists known flag names as string
 * constants to compare against getName. The name is fixed at construction while the enabled state
 * can change later.
 */
package com.torritec.sdk.data;

import com.google.gson.annotations.SerializedName;

public class FeatureFlag {
    public static final String ADDITIONAL_VIDEO = "additional_video";
    public static final String AUCTION_EDGE_CUSTOMER = "auction_edge_customer";
    public static final String BUTTERFLY = "butterfly";
    public static final String DAMAGE_TAGGING = "damage_tagging";
    public static final String DYNAMIC_PHOTO_PROMPTS = "dynamic_photo_prompts";
    public static final String GYRO_GUIDED_CAPTURE = "gyro_guided_capture";
    public static final String SDK_HAS_ASSET_INDEX_CONTROL = "sdk_has_asset_index_control";
    public static final String TESLA_REVIEW_PROMPT = "tesla_review_prompt";
    public static final String TEXT_OVERLAY = "text_overlay";
    public static final String VIN_VALIDATION = "vin_validation";
    public static final String VIN_CONFIRMATION = "vin_confirmation";
    public static final String WIREFRAMES = "wireframes";
    public static final String WIREFRAME_SETTINGS_ON = "wireframes_settings_on";
    public static final String CAPTURE_DURATION_TRACKING = "capture_duration_tracking";

    /**
     * Feature Flags to disable certain features on the SDK.
     */
    public static final String DISABLE_DEFAULT_LENS_OFF_TOGGLE = "enterprise_default";
    /**
     * Has the same value as DISABLE_DEFAULT_LENS_OFF_TOGGLE, so a flag with that name matches both
     * constants.
     */
    public static final String DISABLE_PHOTO_ENHANCEMENT_OPTIONS = "enterprise_default";
    /**
     * Read from and written to the JSON key name; there is no setter, so it stays as constructed.
     */
    @SerializedName("name")
    private final String name;

    @SerializedName("enabled")
    private boolean enabled;

    public FeatureFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Mutates the flag in place, so every holder of this instance sees the new state.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
