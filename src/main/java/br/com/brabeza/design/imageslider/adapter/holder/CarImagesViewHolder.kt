package br.com.brabeza.design.imageslider.adapter.holder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The layout inflated for this holder must contain an ImageView with id ivSlider, or the lookup
 * fails.
 */
class CarImagesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.ivSlider)
}
