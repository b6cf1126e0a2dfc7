/*
 * Enumerates the three damage tag categories: location, type and severity.
 */
package com.torritec.sdk.camera.preview.damage.model

enum class DamageTagType() {
    LOCATION,
    TYPE,
    SEVERITY
}
