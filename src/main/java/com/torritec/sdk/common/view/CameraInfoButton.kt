package com.torritec.sdk.common.view

import android.content.Context
import androidx.appcompat.widget.AppCompatButton

/** A selectable button naming one of the device's cameras on the camera settings screen. */
class CameraInfoButton(context: Context, contentInfo: String?) : AppCompatButton(context) {
    init {
        text = contentInfo
        isAllCaps = false
    }
}
