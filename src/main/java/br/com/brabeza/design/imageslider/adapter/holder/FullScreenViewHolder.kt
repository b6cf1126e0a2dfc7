package br.com.brabeza.design.imageslider.adapter.holder

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.imageslider.utils.FrameTouch
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The holder's root is the FrameTouch, and it must contain an ImageView with id imageView.
 */
class FullScreenViewHolder(touch: FrameTouch) : RecyclerView.ViewHolder(touch) {
    val imageView: ImageView = touch.findViewById(R.id.imageView)
}
