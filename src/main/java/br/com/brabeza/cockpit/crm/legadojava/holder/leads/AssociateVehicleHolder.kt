/*
 * Binds one vehicle model into a RecyclerView row card: make and model, version, years, mileage,
 * plate, photo and an out-of-stock badge. The adapter calls setContent on each bind and passes the
 * id of the selected vehicle, and that id controls how faded the card is. A tap writes the
 * selection back into the activity, changes which of its buttons are shown, and hands the same id
 * to the adapter before a full rebind, so every row fades or brightens on the next pass.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.crm.databinding.AssociateVehicleBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AssociateVehicleActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.apache.commons.lang3.text.WordUtils

/**
 * The activity reference lets a tap change the activity's selection fields, adapter and bindings.
 */
class AssociateVehicleHolder(
    private val binding: AssociateVehicleBinding,
    private val context: Context,
    private val associateVehicleActivity: AssociateVehicleActivity,
) : RecyclerView.ViewHolder(binding.root) {

    fun setContent(
        associateVehicleModel: AssociateVehicleModel,
        financingId: Int
    ) {
        when {
            // Zero means nothing is selected, so every card stays opaque. With financingId 7, the
            // card with id 3 drops to 0.2 and the card with id 7 stays at 1. Both branches set
            // alpha because recycled views keep the alpha from their last bind.
            associateVehicleModel.id != financingId && financingId != 0 -> binding.cardAssociateVehicle.alpha = 0.2f
            else -> binding.cardAssociateVehicle.alpha = 1f
        }

        // Lowercasing first lets capitalize turn "FIAT" and "UNO MILLE" into "Fiat Uno Mille", one
        // capital per word.
        binding.txtMakeModel.text = WordUtils.capitalize(associateVehicleModel.marca.lowercase(Locale.getDefault()) + " " + associateVehicleModel.modelo.lowercase(Locale.getDefault()))
        binding.txtVersion.text = associateVehicleModel.versao

        val text = "${associateVehicleModel.anoFabricacao}/${associateVehicleModel.anoModelo}"
        binding.txtYear.text = text

        when {
            // A 0km vehicle shows a fixed mileage string and always hides the plate, whatever
            // placa holds.
            associateVehicleModel.isFlag0km -> {
                binding.txtKm.text = context.getString(R.string.offer_vehicle_km)
                binding.txtPlate.visibility = View.GONE
            }
            else -> {
                binding.txtKm.text = when {
                    associateVehicleModel.km.isNullOrBlank() -> context.getString(R.string.text_km_not_informed)
                    // Blank values were caught by the check above, so this branch only sees digit
                    // strings. For example, "45000" is grouped by the default locale, such as
                    // "45,000", and then followed by the unit string. Values like "45.000" fall
                    // through and are shown unchanged.
                    Pattern.compile("^[0-9]*$").matcher(associateVehicleModel.km).matches() -> NumberFormat.getIntegerInstance().format(associateVehicleModel.km.toInt()) + " " + context.getString(R.string.kilometer_input_km)
                    else -> associateVehicleModel.km + " " + context.getString(R.string.kilometer_input_km)
                }

                when {
                    associateVehicleModel.placa.isNullOrBlank() -> binding.txtPlate.visibility = View.GONE
                    else -> {
                        // The view is set to visible again because a recycled row may still be
                        // hidden from an earlier bind.
                        binding.txtPlate.visibility = View.VISIBLE
                        binding.txtPlate.text = associateVehicleModel.placa
                    }
                }
            }
        }

        associateVehicleModel.caminhoImagem.also {
            // Paths that already contain the site host load as given, and all others get the fixed
            // prefix. Both paths turn backslashes into slashes and http into https, and show the
            // no-photo drawable while loading and on error.
            if (it.contains(context.getString(R.string.brabeza_url_site_no_http))) {
                Glide.with(context)
                    .load(it.replace("\\", "/", false).replace("http://", "https://", false))
                    .centerCrop()
                    .placeholder(R.drawable.ic_sem_foto_carro)
                    .error(R.drawable.ic_sem_foto_carro)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(CenterCrop(), RoundedCornersTransformation(6, 0))
                    .into(binding.imageVehicle)
            } else {
                // Relative image paths are resolved against the image host
                Glide.with(context)
                    .load("http://img.autolisting.example/vehicle-images$it".replace("\\", "/", false).replace("http://", "https://", false))
                    .centerCrop()
                    .placeholder(R.drawable.ic_sem_foto_carro)
                    .error(R.drawable.ic_sem_foto_carro)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(CenterCrop(), RoundedCornersTransformation(6, 0))
                    .into(binding.imageVehicle)
            }
        }

        when {
            associateVehicleModel.isFlagForaEstoque -> binding.outOfStock.visibility = View.VISIBLE
            else -> binding.outOfStock.visibility = View.GONE
        }

        binding.cardAssociateVehicle.setOnClickListener {
            associateVehicleActivity.apply {
                vehicleFinancing = associateVehicleModel
                // Inside apply these resolve to the activity's nullable binding, not to this
                // holder's.
                binding?.buttonAreaAssociateVehicle?.visibility = View.VISIBLE
                binding?.buttonAssociateVehicle?.visibility = View.VISIBLE
                binding?.buttonNextStep?.visibility = View.GONE
                binding?.addVehicleInterest?.visibility = View.GONE
                paddingRecyclerView()
                // Rebinding with this id dims every other row through the alpha rule in
                // setContent.
                adapter?.setItemView(associateVehicleActivity.filteredVehiclesList, associateVehicleActivity, associateVehicleModel.id)
                selectedVehicle = associateVehicleModel
                adapter?.notifyDataSetChanged()
            }
            // A tap on the last row scrolls to the final index of filteredVehiclesList.
            if (associateVehicleModel.isLastPosition) {
                associateVehicleActivity.binding?.listAssociateVehicle?.scrollToPosition(associateVehicleActivity.filteredVehiclesList.count() - 1)
            }
        }
    }
}
