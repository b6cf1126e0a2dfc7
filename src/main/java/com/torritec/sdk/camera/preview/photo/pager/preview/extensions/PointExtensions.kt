/*
 * Computes the Euclidean distance from this point to (x0, y0); for example, (3, 4) to (0, 0) gives
 * 5.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.extensions

import android.graphics.PointF
import kotlin.math.pow
import kotlin.math.sqrt

internal fun PointF.distanceTo(x0: Float, y0: Float): Float =
    sqrt((x - x0).pow(2) + (y - y0).pow(2))
