/*
 * Drives drag-to-reorder for the gallery RecyclerView through ItemTouchHelper, with swiping turned
 * off. onMove shifts the adapter's listAll in place, renumbers each ImageModel position across the
 * moved span and then notifies the adapter. While a drag is active the item is dimmed; when the
 * drag ends, clearView restores it and reports its final position to the adapter's callbacks.
 */
package br.com.brabeza.design.imageeditor.tools

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.design.imageeditor.view.adapter.GalleryListAdapter
import br.com.brabeza.design.imageeditor.view.adapter.holder.GalleryPhotoViewHolder

import java.util.Collections

import kotlin.math.roundToInt

class ItemMoveCallbackListener(private val adapter: GalleryListAdapter) : ItemTouchHelper.Callback() {


    override fun getMovementFlags(recyclerView: RecyclerView,
                                  viewHolder: RecyclerView.ViewHolder): Int {

        // Photo holders can be dragged in all four directions; any other holder gets 0 and cannot
        // be dragged.
        val dragFlags = if (viewHolder is GalleryPhotoViewHolder) ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.DOWN or ItemTouchHelper.RIGHT else 0

        val swipeFlags = 0
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun interpolateOutOfBoundsScroll(recyclerView: RecyclerView, viewSize: Int,
                                              viewSizeOutOfBounds: Int, totalSize: Int, msSinceStartScroll: Long): Int {
        val direction = Math.signum(viewSizeOutOfBounds.toDouble())

        // Gives 10, -10 or 0 pixels per call from the sign of the overflow alone, so edge
        // auto-scroll runs at a fixed speed whatever the overflow size or elapsed time.
        return (10 * direction).roundToInt()
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        // Items are moved only between two ImageModel entries; otherwise the list is left
        // unchanged.
        if (this.adapter.listAll[fromPosition] is ImageModel && this.adapter.listAll[toPosition] is ImageModel) {

            if (fromPosition < toPosition) {
                // Adjacent swaps carry the dragged item forward: moving from 1 to 3 swaps (1,2)
                // and then (2,3), so the item lands at 3 and the old items 2 and 3 shift to 1 and
                // 2.
                for (index in fromPosition until toPosition) {
                    Collections.swap(this.adapter.listAll, index, index + 1)
                }
                for (index in fromPosition..toPosition) (this.adapter.listAll[index] as? ImageModel)?.position = index
            } else {
                if(toPosition + 1 <= fromPosition) {
                    for (index in fromPosition downTo toPosition + 1) {
                        Collections.swap(this.adapter.listAll, index, index - 1)
                    }
                }
                for (index in toPosition..fromPosition) (this.adapter.listAll[index] as? ImageModel)?.position = index
            }

            this.adapter.notifyItemMoved(fromPosition, toPosition)

        }

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Do nothing.
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        //Highlight item
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder is GalleryPhotoViewHolder) {
            viewHolder.itemView.alpha = 0.5f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        if (viewHolder is GalleryPhotoViewHolder) {
            // The click callback runs before the reorder callback, and both get the position where
            // the drag ended.
            this.adapter.onClickImage.invoke(viewHolder.adapterPosition)
            this.adapter.onReorderImage.invoke(viewHolder.adapterPosition)
            viewHolder.itemView.alpha = 1.0f
        }
    }
}
