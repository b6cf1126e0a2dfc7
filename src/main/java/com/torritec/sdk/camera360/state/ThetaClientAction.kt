/*
 * Adds a Theta-specific action that carries one live preview Bitmap.
 */
package com.torritec.sdk.camera360.state

import android.graphics.Bitmap

sealed class ThetaClientAction : Camera360Action()
{
    data class PreviewFrameAction(val frame: Bitmap)  : ThetaClientAction()
}
