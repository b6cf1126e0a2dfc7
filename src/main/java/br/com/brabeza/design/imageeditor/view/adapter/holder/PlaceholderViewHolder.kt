package br.com.brabeza.design.imageeditor.view.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.imageeditor.databinding.CellGalleryPlaceholderItemBinding
import br.com.brabeza.design.imageeditor.model.PlaceholderModel

/**
 * An empty slot of the reorder gallery; its icon shows only when placeholder icons are on, and a
 * tap asks for a photo for the slot.
 */
class PlaceholderViewHolder(val binding: CellGalleryPlaceholderItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: PlaceholderModel, showPlaceholderIcons: Boolean, onClickItem: () -> Unit) {
        binding.galleryPlaceholderImage.visibility =
            if (showPlaceholderIcons) View.VISIBLE else View.INVISIBLE
        itemView.tag = model.position
        itemView.setOnClickListener { onClickItem() }
    }
}
