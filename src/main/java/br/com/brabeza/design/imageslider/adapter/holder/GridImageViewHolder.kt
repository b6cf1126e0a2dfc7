/*
 * Binds one grid cell by loading its URL into the image with Glide and running a callback on
 * click.
 */
package br.com.brabeza.design.imageslider.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import br.com.brabeza.design.imageslider.databinding.ItemImageGridScreenBinding

class GridImageViewHolder(
    val binding: ItemImageGridScreenBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(url: String, onClickImage: () -> Unit) {
        // No placeholder is set here, unlike the slider holders.
        Glide.with(binding.imageView).load(url).into(binding.imageView)
        // The callback takes no arguments, so the caller must capture which item was clicked.
        binding.imageView.setOnClickListener { onClickImage() }
    }
}
