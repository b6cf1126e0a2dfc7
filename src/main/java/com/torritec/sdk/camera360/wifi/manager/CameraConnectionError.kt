/*
 * Reasons a camera connection attempt can end in the Error state.
 */
package com.torritec.sdk.camera360.wifi.manager

enum class CameraConnectionError {
    NOT_FOUND,
    UNKNOWN,
}
