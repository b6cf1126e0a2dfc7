package br.com.brabeza.design.imageslider.utils

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A [LinearSnapHelper] (free flings over several items) that snaps to the start of the view
 * instead of the center, with the same start rule as [StartPagerSnapHelper].
 */
class StartLinearSnapHelper : LinearSnapHelper() {
    private val startRule = StartPagerSnapHelper()

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.onFlingListener = null
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? = startRule.calculateDistanceToFinalSnap(layoutManager, targetView)

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
        startRule.findSnapView(layoutManager)
}
