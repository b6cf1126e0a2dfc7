/*
 * Draws a divider drawable under each visible RecyclerView child whose item and the item after it
 * both have view type 0. The divider spans the list's width inside its horizontal padding.
 */
package br.com.brabeza.design.components.util

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecorator(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // With an inclusive range, childCount minus 2 visits every visible child except the last:
        // 3 children give 0..1, and fewer than two children give an empty range.
        val childCount = parent.childCount - 2

        for (i in 0..childCount) {
            val currentPosition = parent.layoutManager?.getPosition(parent.getChildAt(i)) ?: 0
            // Divider only between two consecutive items of view type 0
            if (parent.adapter?.getItemViewType(
                    currentPosition
                ) == 0 && parent.adapter?.getItemViewType(
                    currentPosition + 1
                ) == 0
            ) {

                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }

        }
    }
}
