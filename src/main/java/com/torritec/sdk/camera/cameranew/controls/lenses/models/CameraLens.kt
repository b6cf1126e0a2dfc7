/*
 * The three selectable lenses, ordered from lowest to highest zoom range.
 */
package com.torritec.sdk.camera.cameranew.controls.lenses.models

enum class CameraLens {
    LENS_WIDE, LENS_1X, LENS_2X
}
