/*
 * Adapter for the full-screen pager: one item per image URL, each bound with its position and the
 * slider id. It inflates the item layout, binds it through the generated view binding and hands
 * only the binding's root view to FullScreenViewHolder.
 */
package br.com.brabeza.design.imageslider.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.imageslider.adapter.holder.FullScreenViewHolder
import br.com.brabeza.design.imageslider.databinding.ItemImageFullScreenBinding
import br.com.brabeza.webmotorsrevendedor.production.R

internal class FullScreenAdapter(
    private val images: List<String>,
    private val sliderId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FullScreenViewHolder instances.
        return (holder as FullScreenViewHolder).bind(images[position], position, sliderId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Uses the parent's context, so the item picks up the hosting screen's theme.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_full_screen, parent, false)
        return FullScreenViewHolder(ItemImageFullScreenBinding.bind(view).root)
    }
}
