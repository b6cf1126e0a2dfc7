package com.torritec.sdk.camera.preview.damage.redesign.location.state

/**
 * CurrentView holds the current visible view in the Location Tagging Fragment.
 */
enum class CurrentView {
    /**
     * Only one of these views is visible at a time.
     */
    HOTSPOT_SELECTION,
    SEARCH,
    SELECTED_HOTSPOT
}
