/*
 * Overlay item that draws itself and tracks active and used flags.
 */
package com.torritec.sdk.common.view.overlays.items

import android.graphics.Canvas

interface DrawableItem {

    fun draw(canvas: Canvas)

    fun setActive(active: Boolean)

    fun setUsed(used: Boolean)
}
