/*
 * Maps a touch event to the IdentifyLeadDetails of the row under it, or to null when no row is
 * there, and the selection tracker then ignores the event.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class IdentifyLeadDetailsLookup(
    private val rvList: RecyclerView
) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): IdentifyLeadDetails? {
        val view = rvList.findChildViewUnder(event.x, event.y)
        view ?: return null
        val holder = rvList.getChildViewHolder(view) as IdentifyViewHolder
        return holder.ilDetails
    }
}
