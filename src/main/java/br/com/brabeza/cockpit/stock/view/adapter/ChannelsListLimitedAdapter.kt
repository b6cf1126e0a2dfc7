/*
 * Shows a row of channel icons and replaces the tail with a single "N+" counter once the measured
 * width runs out. On every call, getItemCount measures the first fully visible cell and the layout
 * manager's width into shared fields, and onBindViewHolder reads them to draw an icon, the counter
 * or nothing. Before attachment or the first layout, both widths are 0, so every position draws
 * its icon.
 */
package br.com.brabeza.cockpit.stock.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleInterface
import br.com.brabeza.cockpit.stock.databinding.CellChannelListVehicleBinding
import br.com.brabeza.cockpit.stock.view.adapter.holder.ChannelsListLimitedViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ChannelsListLimitedAdapter(
    private val channels: ArrayList<ChannelsVehicleInterface>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds 1 + listSize / itemSize, starting as channels.size; it keeps its last value whenever a
     * measurement comes back 0.
     */
    var sizeFinal = channels.size
    var layoutManager: LinearLayoutManager? = null
    var listSize = 0
    var itemSize = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CellChannelListVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelsListLimitedViewHolder(binding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A null manager leaves later measurements at 0, and a manager that is not a
        // LinearLayoutManager makes this cast throw.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager?
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as ChannelsListLimitedViewHolder)

        // True when this cell plus one more would overrun the width. With listSize 300 and
        // itemSize 50, sizeFinal is 7: position 4 draws an icon, position 5 shows the counter, and
        // positions 6 onward are blank.
        if (listSize > 0 && (position + 2) * itemSize > listSize) {
            // Only a position below sizeFinal - 1 shows the "N+" counter; later overflow positions
            // have their child views hidden instead.
            if (position < sizeFinal - 1) {
                // Counts this position and every later one, so 10 channels at position 5 read
                // "5+".
                val numberOfChannels = channels.size - position

                viewHolder.view.tvChannelsText.isVisible = true
                viewHolder.view.ivIconChannel.isVisible = false

                viewHolder.view.tvChannelsText.text = "${numberOfChannels}+"
            } else {
                viewHolder.view.tvChannelsText.isVisible = false
                viewHolder.view.ivIconChannel.isVisible = false
            }
        } else {
            val imageChannel = channels[position]

            viewHolder.view.tvChannelsText.isGone = true

            viewHolder.view.ivIconChannel.apply {
                isVisible = true
                imageChannel.iconUrl?.let {
                    Glide.with(viewHolder.itemView.context)
                        .load(it)
                        .fitCenter()
                        .placeholder(R.drawable.ic_placeholder_square)
                        .error(R.drawable.ic_placeholder_square)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(this)
                }
                imageChannel.iconRes?.let { this.setImageResource(it) }
            }
        }
    }

    override fun getItemCount(): Int {
        // With no layout manager or no view found at that position, itemSize falls to 0.
        itemSize = this.layoutManager?.findViewByPosition(this.layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1)?.width ?: 0
        listSize = this.layoutManager?.getWidth() ?: 0

        if (listSize > 0 && itemSize > 0) {
            sizeFinal = 1 + (listSize / itemSize)
        }

        // The count stays the full list size, so positions past the counter are still bound, only
        // with both views hidden.
        return channels.size
    }
}
