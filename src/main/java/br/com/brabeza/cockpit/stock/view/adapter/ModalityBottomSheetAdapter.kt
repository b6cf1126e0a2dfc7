/*
 * Lists channel modalities in a RecyclerView, one cell per entry of list. Each cell shows the
 * modality's description and its remaining listings. onCreateViewHolder inflates
 * CellModalityBottomSheetBinding into a ModalityBottomSheetViewModel holder. onBindViewHolder
 * casts the holder back to that type to reach its binding. Tapping anywhere on a cell's root
 * passes that row's modality to onClickListener.
 */
package br.com.brabeza.cockpit.stock.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.datastock.models.ChannelsModel
import br.com.brabeza.cockpit.stock.databinding.CellModalityBottomSheetBinding
import br.com.brabeza.cockpit.stock.view.adapter.holder.ModalityBottomSheetViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

class ModalityBottomSheetAdapter(
    val list: List<ChannelsModel.Channel.Modality>,
    val onClickListener: (ChannelsModel.Channel.Modality) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ModalityBottomSheetViewModel(
            CellModalityBottomSheetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as ModalityBottomSheetViewModel)
            .apply {
                list[position]
                    .also { data ->
                        onClickListener.also { listener ->
                            view.tvTitle.text = data.description
                            // Unlimited modalities show an infinity sign instead of a count
                            view.tvSubTitle.text = holder.itemView.context.getString(
                                R.string.consult_detail_modality_avaliable
                            ).format(
                                if (data.isUnlimited) "\u221e" else data.remainingListings
                            )

                            // A modality with zero remaining listings is dimmed to 30% opacity.
                            // The else branch restores full opacity because a recycled holder may
                            // still carry the dimmed alpha from a row it showed earlier.
                            if (data.remainingListings == 0) {
                                view.tvTitle.alpha = 0.3f
                                view.tvSubTitle.alpha = 0.3f
                            } else {
                                view.tvTitle.alpha = 1f
                                view.tvSubTitle.alpha = 1f
                            }

                            // The listener is set again on each bind, so a recycled cell reports
                            // the modality now at its position and not the one it showed before.
                            view.clRootView.setOnClickListener { listener(data) }
                        }
                    }
            }
    }
}
