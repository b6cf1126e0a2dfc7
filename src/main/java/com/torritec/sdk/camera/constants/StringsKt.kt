/*
 * Shared string constants for camera settings keys and text formatting.
 */
package com.torritec.sdk.camera.constants

const val DEVICE = "Device"

const val CAPTURE_MODE = "captureMode"
const val PREVIOUSLY_ACCEPTED = "previouslyAccepted"

const val NEW_LINES_X2 = "\n\n"
