/*
 * Shared keys and codes for passing data to and from the media preview screen: key names, request
 * codes and result codes. These are plain constants with no logic, so the sender and the receiver
 * must use the same constant for each value.
 */
package com.torritec.sdk.camera.preview.helper

internal object MediaPreviewHelper {
    const val UNKNOWN_RES_ID = -1
    const val TYPE = "type"
    const val NAME = "name"
    const val REGION_KEY = "regionKey"
    /**
     * A MIME pattern that matches any video subtype.
     */
    const val VIDEO: String = "video/*"
    const val REQUEST_PREVIEW: Int = 1000
    const val EXTRA_PATH: String = "extra_path"
    const val EXTRA_GROUP_IDX: String = "group_idx"
    const val EXTRA_DAMAGE_KEY_ID: String = "extra_damage_key_id"
    const val EXTRA_ASSET_INDEX: String = "extra_asset_index"
    const val EXTRA_ASSET_DESCRIPTION: String = "extra_asset_description"
    const val EXTRA_ASSET_TAG: String = "extra_asset_tag"
    const val EXTRA_SEVERITY: String = "extra_severity"
    const val EXTRA_LOCATION: String = "extra_location"
    const val EXTRA_TYPE: String = "extra_type"
    const val EXTRA_HOTSPOT_REGION: String = "extra_hotspot_region"
    const val EXTRA_HOTSPOT_REGION_KEY: String = "extra_hotspot_region_key"
    const val EXTRA_LOCATION_NAME: String = "extra_location_name"
    const val EXTRA_TYPE_NAME: String = "extra_type_name"
    const val EXTRA_SKIP_SEVERITIES: String = "extra_skip_severities_name"
    const val EXTRA_SEVERITY_NAME: String = "extra_severity_name"
    const val EXTRA_CONFIRMATION: String = "extra_confirmation"
    const val EXTRA_DAMAGE_INFO: String = "extra_damage_info"
    const val EXTRA_VIN_STOCK = "extra_vin_stock"
    const val EXTRA_NAVIGATION_SOURCE: String = "extra_navigation_source"
    const val RQ_SELECT_FILE: Int = 3333

    /**
     * The result codes are all different, so a receiver can tell each outcome apart by its value
     * alone.
     */
    const val RESULT_RESHOOT: Int = 12
    const val RESULT_ACCEPT: Int = 34
    const val RESULT_ACCEPT_WITH_PREVIEW: Int = 56
    const val RESULT_ACCEPT_WITHOUT_PREVIEW: Int = 78
    const val ASSET_WITH_TEXT_OVERLAY: String = "has_text_overlay"
    const val RESULT_ACCEPT_DAMAGE_NEW = 90
    const val RESULT_ACCEPT_DAMAGE_MODIFIED = 101
}
