/*
 * Adapter for the inline slider that inflates one cell per URL and forwards to CarImagesViewHolder
 * the URL, layout options, position, slider id and a tap callback. The callback closes over the
 * bound position, so a tap reports the image view with its index to the onClickImage passed in.
 */
package br.com.brabeza.design.imageslider.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.imageslider.adapter.holder.CarImagesViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class CarImagesAdapter(
        private val context: Context,
        private val images: List<String>,
        private val ratio: String,
        private val isFull: Boolean,
        private val itemsShow: Float,
        private val sliderId: String,
        private val onClickImage: (ImageView, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder here comes from onCreateViewHolder, so the cast holds; the lambda captures
        // this bind's position.
        return (holder as CarImagesViewHolder).bind(images[position], { onClickImage(it, position) }, ratio, isFull, itemsShow, position, sliderId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.cell_car_images_slider, parent, false)
        return CarImagesViewHolder(view)
    }
}
