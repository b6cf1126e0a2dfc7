/*
 * Fills a vehicle card by looking up views by id, so any layout that carries the same ids can be
 * bound, and views it lacks are skipped. After filling the texts, bind gives the name, version and
 * image views transition names built from the vehicle id. It then sets a click listener. List
 * holders hand the click to VehiclesListClickListener. Other holders read those views back when
 * tapped and build the transition model and navigator extras from them.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.view.View
import android.widget.TextView

import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.utils.extensions.formatCurrency
import br.com.brabeza.cockpit.core.utils.extensions.textCurrency
import br.com.brabeza.cockpit.datastock.models.VehicleStockModel
import br.com.brabeza.cockpit.stock.view.transitions.ConsultVehicleDetailTransitionModel
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * A stock vehicle card (grid or list form: both layouts hold the same views). bind fills the card
 * from the vehicle and hands a tap, with the shared-element extras, to onClick.
 */
abstract class StockVehiclesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * findViewById gives null when the layout has no such id, and then nothing is written.
     */
    private fun text(id: Int, value: String?) {
        itemView.findViewById<TextView>(id)?.text = value
    }

    /**
     * position is not used for binding; it is passed through to the transition model and the list
     * listener.
     */
    fun bind(
        model: VehicleStockModel,
        position: Int,
        onClick: ((VehicleStockModel, ConsultVehicleDetailTransitionModel, FragmentNavigator.Extras) -> Unit)?,
        internationalModel: InternationalModel?
    ) {
        // listOfNotNull drops a null description, so a brand with no model shows just the brand,
        // with no trailing space.
        text(R.id.tvCellOfferName, listOfNotNull(model.brand.description, model.model.description).joinToString(" "))
        text(R.id.tvCellOfferVersion, model.version?.description)
        // Years print as manufacture/model, for example 2019/2020.
        text(R.id.tvCellOfferYears, "${model.manufactureYear}/${model.modelYear}")
        text(R.id.tvCellOfferCarLicensePlate, model.plate)
        // the dealer's money for the car's price type: its sign beside the number formatted as that money does
        val money = internationalModel?.fields?.getMoneyByPriceType(model.priceType?.id?.toLong())?.takeIf { it.prefix != null && it.toLocaleString != null }
        // When no money with both a prefix and toLocaleString is found, the currency text is
        // cleared.
        text(R.id.tvCellOfferCurrency, money?.prefix)
        // The default formatting is written first, and the next line overwrites it only when money
        // was found. That order leaves a price shown in both cases.
        text(R.id.tvCellOfferPrice, model.price.toDouble().formatCurrency())
        money?.let { itemView.findViewById<TextView>(R.id.tvCellOfferPrice)?.textCurrency(it, model.price) }
        // The day count serves both as the plural quantity and as the format argument: 1 picks the
        // singular form, 5 the plural. A null count clears the text.
        text(R.id.tvCellOfferDaysStock, model.stockDays?.toInt()?.let {
            itemView.resources.getQuantityString(R.plurals.stockListDays, it, it)
        })
        text(R.id.tvStatusVehicle, model.status?.description)
        // each card's shared elements get names of their own, which the detail's views take over
        mapOf(R.id.tvCellOfferName to "name", R.id.tvCellOfferVersion to "version", R.id.ivCellOfferImage to "image")
            .forEach { (id, name) -> itemView.findViewById<View>(id)?.transitionName = "$name${model.id}" }
        // The listener is replaced on every bind, so a recycled card never keeps the previous
        // vehicle's callback.
        itemView.setOnClickListener(
            if (this is VehiclesListViewHolder) VehiclesListClickListener(this, model, position, onClick)
            else View.OnClickListener {
                // The views are looked up at tap time, so their text and transition names are the
                // ones the last bind wrote, for example name42 for vehicle id 42.
                val name = itemView.findViewById<TextView>(R.id.tvCellOfferName)
                val version = itemView.findViewById<TextView>(R.id.tvCellOfferVersion)
                val image = itemView.findViewById<View>(R.id.ivCellOfferImage)
                // A null onClick makes the tap do nothing. The image transition carries the first
                // photo's url as its text.
                onClick?.invoke(
                    model,
                    ConsultVehicleDetailTransitionModel(
                        ConsultVehicleDetailTransitionModel.TransitionModel(name.text.toString(), name.transitionName.orEmpty()),
                        ConsultVehicleDetailTransitionModel.TransitionModel(version.text.toString(), version.transitionName.orEmpty()),
                        ConsultVehicleDetailTransitionModel.TransitionModel(
                            model.photos?.firstOrNull()?.url.toString(), image.transitionName.orEmpty()
                        ),
                        position
                    ),
                    FragmentNavigatorExtras(
                        name to name.transitionName.orEmpty(),
                        version to version.transitionName.orEmpty(),
                        image to image.transitionName.orEmpty()
                    )
                )
            }
        )
    }
}
