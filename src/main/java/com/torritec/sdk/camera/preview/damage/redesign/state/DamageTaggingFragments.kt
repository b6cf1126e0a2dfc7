/*
 * Names the three damage tagging fragments: location, type and severity.
 */
package com.torritec.sdk.camera.preview.damage.redesign.state

enum class DamageTaggingFragments {
    LOCATION_TAGGING_FRAGMENT,
    TYPE_TAGGING_FRAGMENT,
    SEVERITY_TAGGING_FRAGMENT
}
