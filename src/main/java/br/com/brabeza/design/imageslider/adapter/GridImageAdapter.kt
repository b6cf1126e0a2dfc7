/*
 * Adapter for a grid of image thumbnails, one cell per URL in the given list. Each cell is bound
 * through the generated view binding, and a tap calls onClickImage with the index of the cell that
 * was tapped.
 */
package br.com.brabeza.design.imageslider.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.imageslider.adapter.holder.GridImageViewHolder
import br.com.brabeza.design.imageslider.databinding.ItemImageGridScreenBinding
import br.com.brabeza.webmotorsrevendedor.production.R

internal class GridImageAdapter(
        private val images: List<String>,
        private val onClickImage: (onClickImage: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The click lambda captures the position at bind time, and the cast holds because
        // onCreateViewHolder only builds GridImageViewHolder.
        return (holder as GridImageViewHolder).bind(images[position]) { onClickImage(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_grid_screen, parent, false)
        // Unlike FullScreenAdapter, the holder receives the whole binding object, not only its
        // root view.
        return GridImageViewHolder(ItemImageGridScreenBinding.bind(view))
    }
}
