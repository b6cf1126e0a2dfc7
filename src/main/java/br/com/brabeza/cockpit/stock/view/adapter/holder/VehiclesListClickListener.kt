/*
 * On a vehicle card click, pairs the card's name, version and image views with their transition
 * names as shared-element navigation extras. It also builds a Serializable record of the texts
 * shown, the first photo's URL, the transition names and the row position. It hands both, with the
 * vehicle model, to an optional callback. Holder, model and position are fixed when the listener
 * is created, so it always reports the row it was built for.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.view.View

import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras

import br.com.brabeza.cockpit.datastock.models.VehicleStockModel
import br.com.brabeza.cockpit.stock.view.transitions.ConsultVehicleDetailTransitionModel

import kotlin.collections.firstOrNull

class VehiclesListClickListener(
    private val holder: VehiclesListViewHolder,
    private val model: VehicleStockModel,
    private val position: Int,
    private val onClick: ((VehicleStockModel, ConsultVehicleDetailTransitionModel, FragmentNavigator.Extras) -> Unit)?
) : View.OnClickListener {

    override fun onClick(v: View) {
        model.also {
            // Each view is paired with its own transitionName, and the destination must reuse that
            // name for the shared-element animation to match.
            val extras = FragmentNavigatorExtras(
                holder.binding.tvCellOfferName to holder.binding.tvCellOfferName.transitionName,
                holder.binding.tvCellOfferVersion to holder.binding.tvCellOfferVersion.transitionName,
                holder.binding.ivCellOfferImage to holder.binding.ivCellOfferImage.transitionName
            )
            // Name and version are read from the views as currently displayed, not from the model;
            // when photos is null or empty, toString on the null URL gives the string "null".
            val transitionModel = ConsultVehicleDetailTransitionModel(
                ConsultVehicleDetailTransitionModel.TransitionModel(
                    holder.binding.tvCellOfferName.text.toString(),
                    holder.binding.tvCellOfferName.transitionName
                ),
                ConsultVehicleDetailTransitionModel.TransitionModel(
                    holder.binding.tvCellOfferVersion.text.toString(),
                    holder.binding.tvCellOfferVersion.transitionName
                ),
                ConsultVehicleDetailTransitionModel.TransitionModel(
                    model.photos?.firstOrNull()?.url.toString(),
                    holder.binding.ivCellOfferImage.transitionName
                ),
                position
            )
            // With no callback the click has no effect, though the extras and transition data have
            // already been built.
            onClick?.invoke(model, transitionModel, extras)
        }
    }

}
