/*
 * Lists a channel's infractions, one row each: the reason becomes an error title beside an error
 * icon, and the first remedy's message becomes the description. Both texts pass through
 * Html.fromHtml, so markup in them is rendered as styled text, and each part is hidden when its
 * text is null or empty.
 */
package br.com.brabeza.cockpit.stock.view.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.stock.databinding.CellErrorChannelMessageBinding
import br.com.brabeza.cockpit.stock.view.adapter.holder.MessagesChannelViewHolder

class MessagesChannelAdapter(
    private val listInfractions: ArrayList<ChannelsVehicleModel.Infractions>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CellErrorChannelMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MessagesChannelViewHolder(view = binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as MessagesChannelViewHolder)

        val infraction: ChannelsVehicleModel.Infractions? = listInfractions[position]
        val reason = infraction?.reason

        // A null infraction or reason takes the hide branch, so the title and the icon always show
        // or hide together.
        if (reason.isNullOrEmpty() == false) {
            viewHolder.view.tvTitleError.visibility(true)
            viewHolder.view.ivError.visibility(true)
            viewHolder.view.tvTitleError.text = Html.fromHtml(infraction?.reason)
        } else {
            viewHolder.view.tvTitleError.visibility(false)
            viewHolder.view.ivError.visibility(false)
        }

        // Only the first remedy is ever shown. An empty or null remedy list hides the
        // description.
        if (infraction?.remedy?.firstOrNull()?.message.isNullOrEmpty()) {
            viewHolder.view.tvDescriptionError.visibility(false)
        } else {
            viewHolder.view.tvDescriptionError.visibility(true)
            // first() is reached only after firstOrNull found a non-empty message, so the remedy
            // list is non-empty here.
            viewHolder.view.tvDescriptionError.text = Html.fromHtml(infraction?.remedy?.first()?.message)
        }
    }

    override fun getItemCount(): Int =
        listInfractions.size
}
