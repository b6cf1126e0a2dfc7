/*
 * Wraps a click callback so that a click on the slider image hands the caller the holder's image
 * view.
 */
package br.com.brabeza.design.imageslider.adapter.holder

import android.view.View
import android.widget.ImageView

class CarImagesViewHolderClickListener(
    private val onClickImage: (ImageView) -> Unit,
    private val holder: CarImagesViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        onClickImage(holder.imageView)
    }
}
