/*
 * Horizontal LinearLayoutManager that allows sideways scrolling only while the first fully visible
 * item, when it is a FrameTouch, reports canScroll. Otherwise it uses the default behaviour.
 */
package br.com.brabeza.design.imageslider.utils

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class PreviewLayoutManager(context: Context) :
    LinearLayoutManager(context) {

    init {
        orientation = HORIZONTAL
    }

    override fun canScrollHorizontally(): Boolean {
        return findViewByPosition(findFirstCompletelyVisibleItemPosition())?.let {
            (it as? br.com.brabeza.design.imageslider.utils.FrameTouch)?.canScroll
        } ?: super.canScrollHorizontally()
    }
}
