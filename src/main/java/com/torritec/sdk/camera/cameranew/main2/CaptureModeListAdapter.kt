/*
 * Feeds capture mode labels to a RecyclerView mode picker, with one blank entry before and after
 * the real labels. Modes arrive as a map of mode to label through setCaptureModes, and positions
 * map back to modes by matching label text. A row highlights when its position equals the selected
 * position, and a tap reports the row's mode to the registered listener.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torritec.sdk.camera.R
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.common.view.VerticalTextView

class CaptureModeListAdapter : RecyclerView.Adapter<CaptureModeListAdapter.ItemViewHolder>() {

    fun interface OnClickListener {
        fun onCaptureModeClick(captureMode: CaptureMode)
    }

    companion object {
        private const val EMPTY_STRING = ""
    }

    private var selectedPos = RecyclerView.NO_POSITION

    private var captureModes: Map<CaptureMode, String>? = null

    private var onClickListener: OnClickListener? = null

    /**
     * Returns the first mode whose label equals the text, so with duplicate labels the earlier
     * entry wins; the blank padding entries normally give null.
     */
    private fun getCaptureMode(item: String?): CaptureMode? =
        captureModes?.asIterable()?.find { it.value == item }?.key

    // Capture mode labels padded with an empty entry at each end
    private val displayItems: List<String>?
        get() = captureModes?.let {
            mutableListOf<String>().apply {
                addAll(listOf(EMPTY_STRING))
                addAll(it.values)
                addAll(listOf(EMPTY_STRING))
            }
        }

    /**
     * Looks up the mode's label, then returns the first display index holding that text; with
     * labels Photo and Video, VIDEO gives 2 because index 0 is padding. Returns NO_POSITION when
     * the mode is null, absent or no map is set.
     */
    fun getAdapterPositionForCaptureMode(captureMode: CaptureMode?): Int {
        var adapterPosition = RecyclerView.NO_POSITION

        displayItems?.let { captureModes ->
            captureMode?.let { mode ->
                this.captureModes?.get(mode)?.let {
                    for (i in captureModes.indices) {
                        if (captureModes[i] == it) {
                            adapterPosition = i
                            break
                        }
                    }
                }
            }
        }

        return adapterPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_capture_mode, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Uses the holder's current binding position rather than the position argument.
        holder.textView.isSelected = selectedPos == holder.bindingAdapterPosition
        val itemString = displayItems?.get(holder.bindingAdapterPosition)
        holder.textView.text = itemString
        holder.itemView.tag = getCaptureMode(itemString)
        holder.itemView.setOnClickListener {
            // A blank padding row has a null tag, so tapping it reports MODE_PHOTO.
            onClickListener?.onCaptureModeClick(it.tag as CaptureMode? ?: CaptureMode.MODE_PHOTO)
        }
    }

    override fun getItemCount(): Int = displayItems?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun setCaptureModes(captureModes: Map<CaptureMode, String>) {
        this.captureModes = captureModes
        // A full refresh is needed because both the labels and the item count can change.
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setSelectedPos(selectedPos: Int) {
        if (this.selectedPos == selectedPos) {
            return
        }
        // Refreshes the old row before moving the index and the new row after, so the highlight
        // leaves one row and appears on the other; an unchanged position returns early.
        notifyItemChanged(this.selectedPos)
        this.selectedPos = selectedPos
        notifyItemChanged(selectedPos)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<VerticalTextView>(R.id.capture_mode)
    }
}
