/*
 * Binds one selectable vehicle card in a list and toggles that vehicle in a shared selection list
 * when the card is tapped. setContent fills the text, colours and image from an
 * AssociateVehicleModel. It then installs a click listener that flips the model's isSelected flag
 * and adds the model to, or removes it from, listToSend. After that it reaches into
 * IndicateVehicleActivity to show or hide the action buttons, re-feed its adapter and refresh the
 * list. The card look depends on isSelected staying in step with membership in listToSend.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.crm.databinding.IndicateVehicleBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.IndicateVehicleActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.apache.commons.lang3.text.WordUtils
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * listToSend is mutated in place, so any holder or caller sharing the same list instance sees each
 * toggle. The activity reference supplies the binding, adapter and viewModel used after a click.
 */
class IndicateVehicleHolder(
    private val binding: IndicateVehicleBinding,
    private val context: Context,
    private val indicateVehicleActivity: IndicateVehicleActivity,
    private var listToSend: MutableList<AssociateVehicleModel>
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Called for every bind of a recycled holder, so each view is set explicitly in both branches
     * and the click listener is replaced each time.
     */
    fun setContent(associateVehicleModel: AssociateVehicleModel) {


        binding.apply {
            // Selected cards show the check mark on a warm blue background; unselected cards hide
            // it and use white.
            if (associateVehicleModel.isSelected) {
                checked.visibility = View.VISIBLE
                lineItem.setCardBackgroundColor(context.resources.getColor(R.color.color_warm_blue))
            } else {
                checked.visibility = View.GONE
                lineItem.setCardBackgroundColor(context.resources.getColor(android.R.color.white))
            }
            // Both parts are lowercased first so capitalize only raises word initials, e.g. "FIAT
            // UNO" becomes "Fiat Uno".
            txtMakeModel.text = WordUtils.capitalize("${associateVehicleModel.marca.lowercase(Locale.getDefault())} ${associateVehicleModel.modelo.lowercase(Locale.getDefault())}")
            txtVersion.text = associateVehicleModel.versao

            // Shown as manufacture year, a slash, then model year, e.g. 2019 and 2020 give
            // "2019/2020".
            val year: String = "${associateVehicleModel.anoFabricacao}/${associateVehicleModel.anoModelo}"

            txtYear.text = year

            // New vehicles show a fixed mileage string and hide the plate.
            if (associateVehicleModel.isFlag0km) {
                val km: String = context.getString(R.string.offer_vehicle_km)
                txtKm.text = km
                txtPlate.visibility = View.GONE
            } else {
                // An empty km shows the "not informed" text. A digits-only km is grouped by the
                // default locale, e.g. "45000" gives "45.000 km" in a Brazilian locale. Anything
                // else keeps its raw text plus a suffix resource.
                val km: String = when {
                    associateVehicleModel.km == "" -> context.getString(R.string.offer_vehicle_km_not_informed)
                    Pattern.compile("^[0-9]*\$").matcher(associateVehicleModel.km).matches() -> {
                        val numberFormat = NumberFormat.getIntegerInstance()
                        numberFormat.format(Integer.valueOf(associateVehicleModel.km)) + " km"
                    }
                    else -> associateVehicleModel.km + context.getString(R.string.offer_vehicle_km_suffix)
                }
                txtKm.text = km
                txtPlate.visibility = View.VISIBLE
                txtPlate.text = associateVehicleModel.placa
            }

            // Paths already containing the site host are loaded as given; other paths are treated
            // as relative and prefixed. Both branches turn backslashes into slashes and force
            // https.
            if (associateVehicleModel.caminhoImagem.contains(context.getString(R.string.brabeza_url_site_no_http))){
                Glide.with(context)
                    .load(associateVehicleModel.caminhoImagem.replace("\\", "/").replace("http://","https://"))
                    .centerCrop()
                    .placeholder(R.drawable.ic_sem_foto_carro)
                    .error(R.drawable.ic_sem_foto_carro)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(
                        CenterCrop(),
                        RoundedCornersTransformation(6, 0)
                    )
                    .into(imageVehicle)
            }else{
                // Relative image path: prefix it with the image host
                Glide.with(context)
                    .load("http://img.vehicles.example/listing-images${associateVehicleModel.caminhoImagem}".replace("\\", "/").replace("http://","https://"))
                    .centerCrop()
                    .placeholder(R.drawable.ic_sem_foto_carro)
                    .error(R.drawable.ic_sem_foto_carro)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(
                        CenterCrop(),
                        RoundedCornersTransformation(6, 0)
                    )
                    .into(imageVehicle)
            }


            // The model is added or removed before the adapter is re-fed, so the rebuilt list
            // reflects the new selection.
            cardIndicateVehicle.setOnClickListener {
                if (associateVehicleModel.isSelected) {
                    listToSend.remove(associateVehicleModel)
                    associateVehicleModel.isSelected = false
                } else {
                    listToSend.add(associateVehicleModel)
                    associateVehicleModel.isSelected = true
                }

                indicateVehicleActivity.apply {
                    binding?.buttonAreaIndicateVehicle?.visibility = View.VISIBLE
                    binding?.buttonIndicateVehicle?.visibility = View.VISIBLE
                    paddingRecyclerView()
                    // The adapter is handed the whole filtered list plus the tapped id, then fully
                    // redrawn.
                    val navegableListVehicles: List<AssociateVehicleModel> = viewModel.filteredVehiclesList

                    val associateVehicleId: Int = associateVehicleModel.id
                    adapter?.setItemView(navegableListVehicles, indicateVehicleActivity, associateVehicleId)

                    adapter?.notifyDataSetChanged()
                    // With nothing selected, the buttons are hidden again and the bottom list
                    // padding is set to 0. Otherwise the buttons stay visible and
                    // paddingRecyclerView reapplies its padding.
                    if(listToSend.isEmpty()){
                        binding?.buttonAreaIndicateVehicle?.visibility = View.GONE
                        binding?.buttonIndicateVehicle?.visibility = View.GONE
                        try {
                            val padding = (0 * resources.displayMetrics.density).toInt()
                            binding?.listIndicateVehicle?.setPadding(0, 0, 0, padding)
                        } catch (e: Exception) {
                            Log.e("Associar veiculo", "${e.message}")
                        }
                    }else{
                        binding?.buttonAreaIndicateVehicle?.visibility = View.VISIBLE
                        binding?.buttonIndicateVehicle?.visibility = View.VISIBLE
                        paddingRecyclerView()
                    }
                    // For the model flagged as last, the list is scrolled to the final index of
                    // the filtered list.
                    if(associateVehicleModel.isLastPosition) {
                        binding?.listIndicateVehicle?.scrollToPosition(viewModel.filteredVehiclesList.size - 1)
                    }
                }
            }
        }
    }
}
