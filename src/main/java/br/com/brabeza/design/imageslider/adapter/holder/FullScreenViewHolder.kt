/*
 * Binds one image into a full-screen page whose root view is a FrameTouch, loading it with Glide
 * under a transition name made from the slider id and position.
 */
package br.com.brabeza.design.imageslider.adapter.holder

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import br.com.brabeza.design.imageslider.utils.FrameTouch
import br.com.brabeza.webmotorsrevendedor.production.R

class FullScreenViewHolder(touch: FrameTouch) : RecyclerView.ViewHolder(touch) {
    val imageView: ImageView = touch.findViewById(R.id.imageView)

    /** Shows the image under the transition name of its slider image. */
    fun bind(url: String, position: Int, sliderId: String) {
        // Built in the same "sliderId_position" form as CarImagesViewHolder, so the same id and
        // position on both sides give matching names.
        imageView.transitionName = "${sliderId}_$position"
        Glide.with(imageView).load(url).placeholder(R.drawable.ic_sem_foto_carro).into(imageView)
    }
}
