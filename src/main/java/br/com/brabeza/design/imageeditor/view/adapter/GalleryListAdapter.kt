/*
 * Shows a mixed list of images and placeholders in a RecyclerView, choosing a cell layout per item
 * from the item's runtime class. getItemViewType tags each position, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder casts the holder and item back to fill the cell.
 * Clicks on either kind of cell are reported through onClickImage.
 */
package br.com.brabeza.design.imageeditor.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.imageeditor.databinding.CellGalleryItemBinding
import br.com.brabeza.design.imageeditor.databinding.CellGalleryPlaceholderItemBinding
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.design.imageeditor.model.PlaceholderModel
import br.com.brabeza.design.imageeditor.tools.utils.OnStartDragListener
import br.com.brabeza.design.imageeditor.view.adapter.holder.GalleryPhotoViewHolder
import br.com.brabeza.design.imageeditor.view.adapter.holder.PlaceholderViewHolder

/**
 * listAll holds untyped items, so every position must contain an ImageModel or a PlaceholderModel
 * for the casts in binding to line up.
 */
class GalleryListAdapter(var listAll: ArrayList<Any>,
                         private val startDragListener: OnStartDragListener,
                         context: Context,
                         private val showPosition: Boolean,
                         private val showPlaceholderIcons: Boolean,
                         val onClickImage: (Any) -> Unit,
                         val onReorderImage: (Any) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_PLACEHOLDER = 1
    }

    /**
     * Any other item class gets type 2. onCreateViewHolder builds a placeholder cell for it, and
     * onBindViewHolder leaves that cell unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            listAll[position] is ImageModel -> VIEW_TYPE_ITEM
            listAll[position] is PlaceholderModel -> VIEW_TYPE_PLACEHOLDER
            else -> 2
        }
    }

    /**
     * Replaces the list that getItemCount and binding read from.
     */
    fun setData(list: ArrayList<Any>) {
        listAll = list
    }

    override fun getItemCount(): Int {
        return listAll.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The image click sends holder.adapterPosition, an Int, read when the click happens.
            // It does not send the ImageModel.
            VIEW_TYPE_ITEM -> {
                (holder as GalleryPhotoViewHolder).bind(listAll[position] as ImageModel,
                    startDragListener,
                    showPosition,
                    onClickItem = { onClickImage(holder.adapterPosition) })
            }

            // The placeholder click sends the PlaceholderModel found at the position given when
            // the cell was bound.
            VIEW_TYPE_PLACEHOLDER -> {
                (holder as PlaceholderViewHolder).bind(
                    listAll[position] as PlaceholderModel,
                    showPlaceholderIcons = showPlaceholderIcons, onClickItem = { onClickImage(listAll[position] as PlaceholderModel) }
                )

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 0 gets a photo cell. Types 1 and 2 both get a placeholder cell.
        return if (viewType == VIEW_TYPE_ITEM) {
            GalleryPhotoViewHolder(
                CellGalleryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            PlaceholderViewHolder(
                CellGalleryPlaceholderItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
