/*
 * Shows vehicle stock items in a RecyclerView as grid cards, list cards or an error placeholder.
 * getItemViewType picks one type for every row from lineQty and the copy of the items kept in
 * list. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * back by its type and hands it the item, its position, internationalModel and a click forwarder.
 * Items should come in through submitList so list stays in step with the rows, and
 * errorPlaceHolder must be set before a placeholder row binds.
 */
package br.com.brabeza.cockpit.stock.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.datastock.models.PlaceholderModel
import br.com.brabeza.cockpit.datastock.models.VehicleStockModel
import br.com.brabeza.cockpit.stock.R
import br.com.brabeza.cockpit.stock.databinding.CellVehicleCardGridBinding
import br.com.brabeza.cockpit.stock.databinding.CellVehicleCardListBinding
import br.com.brabeza.cockpit.stock.view.adapter.holder.PlaceholderViewHolder
import br.com.brabeza.cockpit.stock.view.adapter.holder.VehiclesGridViewHolder
import br.com.brabeza.cockpit.stock.view.adapter.holder.VehiclesListViewHolder
import br.com.brabeza.cockpit.stock.view.transitions.ConsultVehicleDetailTransitionModel

class ConsultVehiclesListAdapter(val internationalModel: InternationalModel?) :
    ListAdapter<VehicleStockModel, RecyclerView.ViewHolder>(VehicleDiffCallback()) {

    /**
     * View type ids: getItemViewType returns them, and onCreateViewHolder and onBindViewHolder
     * switch on them.
     */
    private val VIEW_LIST = 1
    private val VIEW_ERROR = 2
    private val VIEW_GRID = 0

    var errorPlaceHolder: PlaceholderModel? = null
    /**
     * Number of cards per line: 2 picks the grid layout and 1 the list layout. Any other value
     * gives every row the placeholder type, even when items exist.
     */
    var lineQty = 2

    /**
     * Called with the tapped vehicle, its transition data and navigator extras. While it is null,
     * taps do nothing.
     */
    var onClickListener: ((VehicleStockModel, ConsultVehicleDetailTransitionModel, FragmentNavigator.Extras) -> Unit)? =
        null

    /**
     * Replaced as soon as submitList is called, so the view type choice does not wait for the list
     * diff to finish.
     */
    var list: List<VehicleStockModel> = listOf()

    override fun getItemViewType(position: Int): Int {
        // Position is never read, so all rows share one type. For example, lineQty 2 with three
        // items gives VIEW_GRID (0) at positions 0, 1 and 2.
        if (lineQty == 2 && list.isNotEmpty()) return VIEW_GRID
        if (lineQty == 1 && list.isNotEmpty()) return VIEW_LIST

        return VIEW_ERROR
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_LIST -> {
                val itemBinding = CellVehicleCardListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

                VehiclesListViewHolder(itemBinding.root, itemBinding).apply {
                    (parent.context as? BaseActivity)?.uxCamOccludeView(itemBinding.tvCellOfferCarLicensePlate)
                }
            }
            VIEW_GRID -> CellVehicleCardGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            ).let { binding ->
                VehiclesGridViewHolder(binding.root, binding).apply {
                    (parent.context as? BaseActivity)?.uxCamOccludeView(binding.tvCellOfferCarLicensePlate)
                }
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.component_placeholder_stock, parent, false)
                PlaceholderViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because onCreateViewHolder pairs each type with exactly one holder class.
        when (holder.itemViewType) {
            VIEW_GRID ->
                (holder as VehiclesGridViewHolder).bind(
                    getItem(position),
                    position,
                    { v: VehicleStockModel, transitionModel: ConsultVehicleDetailTransitionModel, extras: FragmentNavigator.Extras ->
                        onClickListener?.invoke(
                            v,
                            transitionModel,
                            extras
                        )
                    },
                    internationalModel
                )

            VIEW_LIST ->
                (holder as VehiclesListViewHolder).bind(
                    getItem(position),
                    position,
                    { v: VehicleStockModel, transitionModel: ConsultVehicleDetailTransitionModel, extras: FragmentNavigator.Extras ->
                        onClickListener?.invoke(
                            v,
                            transitionModel,
                            extras
                        )
                    },
                    internationalModel
                )

            // If no placeholder model is set, the placeholder holder is left unbound.
            VIEW_ERROR -> errorPlaceHolder?.let { 
                (holder as PlaceholderViewHolder).bind(
                    it
                ) 
            }
        }
    }

    // Keeps a copy of the items for the view type choice and drops the error placeholder once items arrive.
    override fun submitList(mList: List<VehicleStockModel>?) {
        // A null submission is stored as an empty list, which makes later rows resolve to
        // VIEW_ERROR.
        list = mList ?: listOf()
        if (!mList.isNullOrEmpty()) {
            errorPlaceHolder = null
        }
        // The original argument is passed on, so a null still reaches ListAdapter as null.
        super.submitList(mList)
    }

    /**
     * Items are matched by id, and a matched pair is rebound only when equals reports a
     * difference.
     */
    class VehicleDiffCallback : DiffUtil.ItemCallback<VehicleStockModel>() {
        override fun areItemsTheSame(
            oldItem: VehicleStockModel,
            newItem: VehicleStockModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: VehicleStockModel,
            newItem: VehicleStockModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
