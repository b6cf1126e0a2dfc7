/*
 * Fills one recycled gallery cell from an ImageModel each time it is bound, setting every view
 * both ways so nothing carries over from the photo the holder showed before; taps go to the
 * caller's lambda and long presses to the drag listener.
 */
package br.com.brabeza.design.imageeditor.view.adapter.holder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.imageeditor.databinding.CellGalleryItemBinding
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.design.imageeditor.tools.utils.OnStartDragListener
import br.com.brabeza.webmotorsrevendedor.production.R

import com.bumptech.glide.Glide

/**
 * A photo of the reorder gallery: the image, its 1-based number when shown, the upload state
 * (progress while LOADING, the error mark on ERROR) and a brand frame when selected. A long press
 * starts dragging it to a new place.
 */
class GalleryPhotoViewHolder(val binding: CellGalleryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        model: ImageModel,
        startDragListener: OnStartDragListener,
        showPosition: Boolean,
        onClickItem: () -> Unit
    ) {
        Glide.with(binding.ivGalleryImage).load(model.getURL())
            .placeholder(R.drawable.ic_placeholder_square).into(binding.ivGalleryImage)

        binding.clNumberContent.visibility = if (showPosition) View.VISIBLE else View.GONE
        // The number is read from the adapter position at bind time, so after a move it stays as
        // it was until the cell is bound again.
        binding.clNumberContent.text = (bindingAdapterPosition + 1).toString()

        val loading = model.status == ImageModel.Status.LOADING
        binding.flBackgroundUpload.visibility = if (loading) View.VISIBLE else View.GONE
        // A null loading value means no known progress, so the spinner shows; a value such as 40
        // shows the determinate bar at 40 instead.
        binding.pbUploadPhoto.visibility = if (loading && model.loading == null) View.VISIBLE else View.GONE
        binding.pbUploadPhotoProgress.visibility = if (loading && model.loading != null) View.VISIBLE else View.GONE
        binding.pbUploadPhotoProgress.progress = model.loading ?: 0
        binding.ivError.visibility = if (model.status == ImageModel.Status.ERROR) View.VISIBLE else View.GONE

        binding.clRootView.setBackgroundColor(
            if (model.isSelected) ContextCompat.getColor(itemView.context, R.color.wm_colorPrimary)
            else ContextCompat.getColor(itemView.context, R.color.wm_color_trans)
        )

        itemView.setOnClickListener { onClickItem() }
        // Returning true consumes the long press, so the click listener does not also fire.
        itemView.setOnLongClickListener {
            startDragListener.onStartDrag(this)
            true
        }
    }
}
