/*
 * Scrolls a RecyclerView so that the target view ends up centred in the layout box, whatever the
 * snap preference.
 */
package br.com.brabeza.cockpit.core.legado.components

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
    ): Int {
        // Example: box 0..1000 and view 100..300 give 500 - 200 = 300.
        return boxStart + (boxEnd - boxStart) / 2 -
                (viewStart + (viewEnd - viewStart) / 2)
    }
}
