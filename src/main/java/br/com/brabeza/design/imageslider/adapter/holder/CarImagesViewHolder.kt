/*
 * Binds one slider image into a list row: it sizes the image and the row, gives the image a
 * transition name built from the slider id and position, loads the URL with Glide, and sends
 * clicks to the caller. The row width is a fixed share of the screen width or the full parent
 * width, chosen on every bind.
 */
package br.com.brabeza.design.imageslider.adapter.holder

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import br.com.brabeza.webmotorsrevendedor.production.R

class CarImagesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.ivSlider)

    /**
     * Shows the image at the slider's ratio; a non-full slider shows itemsShow items per screen
     * width. The transition name pairs the image with its page in FullScreen.
     */
    fun bind(
        url: String,
        onClickImage: (ImageView) -> Unit,
        ratio: String,
        isFull: Boolean,
        itemsShow: Float,
        position: Int,
        sliderId: String
    ) {
        (imageView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Applied only when the image sits in a ConstraintLayout; with any other parent the
            // ratio is ignored.
            it.dimensionRatio = ratio
            // Assigning the params back makes the view lay out again with the new ratio.
            imageView.layoutParams = it
        }
        itemView.layoutParams = itemView.layoutParams?.apply {
            // The width comes from the whole screen, not the RecyclerView, and is truncated: 1080
            // px with itemsShow 2.5 gives 432 px. itemsShow must be positive.
            width = if (isFull) ViewGroup.LayoutParams.MATCH_PARENT
            else (Resources.getSystem().displayMetrics.widthPixels / itemsShow).toInt()
        }
        imageView.transitionName = "${sliderId}_$position"
        Glide.with(imageView).load(url).placeholder(R.drawable.ic_sem_foto_carro).into(imageView)
        // A new listener is set on each bind, so a recycled holder keeps only the latest callback.
        imageView.setOnClickListener(CarImagesViewHolderClickListener(onClickImage, this))
    }
}
