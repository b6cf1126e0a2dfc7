/*
 * Pages a RecyclerView so that the chosen item's start edge, not its centre, lines up with the
 * list's start padding. findSnapView picks the child whose decorated start is closest to the
 * reference line, and returns null once the last item is fully visible, so no snap happens at the
 * end. calculateDistanceToFinalSnap then gives the pixel offset needed to move that child's start
 * to the padding edge. One OrientationHelper per axis is cached and rebuilt whenever a different
 * layout manager is passed in.
 */
package br.com.brabeza.design.imageslider.utils

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A implementation of [SnapHelper] that is similar to [PagerSnapHelper]
 * but snaps to the start of the view instead of the center.
 */
class StartPagerSnapHelper : PagerSnapHelper() {
    /**
     * Cached per-axis helpers. They are valid only for the layout manager they were created with,
     * which each use checks by identity.
     */
    var _verticalHelper: OrientationHelper? = null
    var _horizontalHelper: OrientationHelper? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing one is cleared first.
        recyclerView?.onFlingListener = null
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2)
        // Non-linear layout managers get {0, 0}, meaning no snap movement.
        if (layoutManager !is LinearLayoutManager) {
            return out
        }
        if (layoutManager.canScrollHorizontally()) {
            if (_horizontalHelper == null || _horizontalHelper!!.layoutManager !== layoutManager) {
                _horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
            // The x offset is the child's decorated start minus the left padding. For example,
            // start 120 with padding 16 scrolls by 104, so the child begins right at the padding.
            out[0] = _horizontalHelper!!.getDecoratedStart(targetView) - _horizontalHelper!!.layoutManager.paddingLeft
        } else if (layoutManager.canScrollVertically()) {
            if (_verticalHelper == null || _verticalHelper!!.layoutManager !== layoutManager) {
                _verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
            out[1] = _verticalHelper!!.getDecoratedStart(targetView) - _verticalHelper!!.layoutManager.paddingTop
        }
        return out
    }

    /**
     * Vertical scrolling is checked before horizontal here, while calculateDistanceToFinalSnap
     * checks horizontal first.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager.canScrollVertically()) {
            if (_verticalHelper == null || _verticalHelper!!.layoutManager !== layoutManager) {
                _verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
            return findFirstView(layoutManager, _verticalHelper!!)
        } else if (layoutManager.canScrollHorizontally()) {
            if (_horizontalHelper == null || _horizontalHelper!!.layoutManager !== layoutManager) {
                _horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
            return findFirstView(layoutManager, _horizontalHelper!!)
        }
        return null
    }

    companion object {
        private fun findFirstView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
            val childCount = layoutManager.childCount
            if (childCount == 0) {
                return null
            }
            // No snapping once the last item is fully visible
            if (layoutManager is LinearLayoutManager) {
                // A null snap view makes SnapHelper skip snapping. Once the last item is fully
                // visible, the list stays put instead of being pulled back to align an earlier
                // item.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null
                }
            }
            var closestChild: View? = null
            var startest = Int.MAX_VALUE
            // With clipToPadding the reference line is the start after padding. Otherwise it is 0,
            // the raw edge.
            val nearestStart = if (layoutManager.getClipToPadding()) helper.getStartAfterPadding() else 0
            for (i in 0..childCount - 1) {
                val child = layoutManager.getChildAt(i)
                val childStart: Int = helper.getDecoratedStart(child)
                // The absolute distance lets a child slightly before the line win over one further
                // after it. For example, starts -200 and 300 with reference 0 pick the first
                // child. Ties keep the earlier child because the comparison is strict.
                val distance = Math.abs(childStart - nearestStart)

                // Find child with start closest to nearestStart
                if (distance < startest) {
                    startest = distance
                    closestChild = child
                }
            }
            return closestChild
        }
    }
}
