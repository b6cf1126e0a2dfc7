/*
 * Binds one negotiation-in-progress row of a RecyclerView. setContent first dims the row when its
 * negotiation id matches the selected one, then fills make/model, version, year, mileage, plate
 * and price, hiding a view when its value is missing or zero, and loads the vehicle photo with
 * Glide. Every field sets its visibility in both branches, because a recycled holder would
 * otherwise keep the previous row's state. Tapping the card passes the model to the owning
 * activity's loadNegociation, after a confirmation bottom sheet when the negotiation is anonymous.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.content.Context
import android.view.View

import androidx.compose.ui.text.font.FontWeight
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.components.formatter.PriceStringFormatter
import br.com.brabeza.cockpit.crm.databinding.NegociationInProgressBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.NegotiationInProgressActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.NegociationInProgressModel
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetCompose
import br.com.brabeza.design.components.bottomsheet.compose.Header
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.webmotorsrevendedor.production.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import java.text.NumberFormat
import java.util.Locale

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.apache.commons.lang3.text.WordUtils

/**
 * context is used for string lookups and Glide, and is cast to BaseActivity for anonymous rows;
 * negotiationInProgressActivity supplies the money prefix and receives the tapped model.
 */
class NegotiationInProgressHolder(
    private val binding: NegociationInProgressBinding,
    private val context: Context,
    internal val negotiationInProgressActivity: NegotiationInProgressActivity
) : RecyclerView.ViewHolder(binding.rootView) {

    fun setContent(
        negotiationInProgressVehicleModel: NegociationInProgressModel,
        selectedNegotiationId: Int,
        anonymousTrading: Boolean
    ) {

        // The row whose id equals selectedNegotiationId fades to 20% opacity and shows the
        // selectedNegociation marker; every other row resets to full opacity, so a recycled view
        // does not stay dimmed.
        if (selectedNegotiationId == negotiationInProgressVehicleModel.idNegociacao) {
            binding.txtMakeModel.alpha = 0.2f
            binding.txtVersion.alpha = 0.2f
            binding.txtYear.alpha = 0.2f
            binding.txtKm.alpha = 0.2f
            binding.txtPlate.alpha = 0.2f
            binding.txtPrice.alpha = 0.2f
            binding.imageVehicle.alpha = 0.2f
            binding.selectedNegociation.visibility = View.VISIBLE
        } else {
            binding.txtMakeModel.alpha = 1f
            binding.txtVersion.alpha = 1f
            binding.txtYear.alpha = 1f
            binding.txtKm.alpha = 1f
            binding.txtPlate.alpha = 1f
            binding.txtPrice.alpha = 1f
            binding.imageVehicle.alpha = 1f
            binding.selectedNegociation.visibility = View.GONE
        }

        // Make and model are lowercased, joined with a space, and then each word is capitalized,
        // e.g. "FIAT" and "UNO MILLE" give "Fiat Uno Mille".
        WordUtils.capitalize(
            negotiationInProgressVehicleModel.veiculoInteresse.marca.lowercase(Locale.getDefault())
                ?.plus(" ") +
                negotiationInProgressVehicleModel.veiculoInteresse.modelo.lowercase(
                    Locale.getDefault()
                )
        ).apply {
            if (this != null) {
                // When make and model are both empty the joined text is a single space, which is
                // blank, so the not-identified label is shown instead.
                if (this.isBlank()) {
                    binding.txtMakeModel.text =
                        itemView.context.getString(R.string.vehicle_not_identified)
                } else binding.txtMakeModel.text = this
            } else {
                binding.txtMakeModel.text = itemView.context.getString(R.string.vehicle_not_identified)
            }
        }

        // The version text is set only when it is shown; a hidden view keeps its old text, which
        // is not visible.
        negotiationInProgressVehicleModel.veiculoInteresse.versao.apply {
            if (this.isNullOrBlank()) {
                binding.txtVersion.visibility = View.GONE
            } else {
                binding.txtVersion.visibility = View.VISIBLE
                binding.txtVersion.text = negotiationInProgressVehicleModel.veiculoInteresse.versao
            }
        }

        // A model year of "0" hides the year; otherwise it is shown as manufacture/model year,
        // e.g. "2019/2020".
        if (negotiationInProgressVehicleModel.veiculoInteresse.anoModelo == "0")
            binding.txtYear.visibility = View.GONE
        else {
            binding.txtYear.visibility = View.VISIBLE
            binding.txtYear.text =
                "${negotiationInProgressVehicleModel.veiculoInteresse.anoFabricacao}/${negotiationInProgressVehicleModel.veiculoInteresse.anoModelo}"
        }

        // A null mileage hides txtKm, so a recycled view does not keep the previous row's mileage.
        if (negotiationInProgressVehicleModel.veiculoInteresse.quilometragem != null) {
            // A mileage of "0" hides txtKm.
            if (negotiationInProgressVehicleModel.veiculoInteresse.quilometragem == "0") {
                binding.txtKm.text = "0 km"
                binding.txtKm.visibility = View.GONE
            } else {
                binding.txtKm.visibility = View.VISIBLE
                // An empty mileage keeps the view visible and shows the not-informed label.
                if (negotiationInProgressVehicleModel.veiculoInteresse.quilometragem == "") {
                    binding.txtKm.text = itemView.context.getString(R.string.text_km_not_informed)
                } else {
                    // Digits-only values are grouped with the default locale's integer format,
                    // e.g. "45000" becomes "45,000 km" in an English locale; any other text is
                    // shown as it is, with " km" appended.
                    if (Regex("^[0-9]*$").matches(negotiationInProgressVehicleModel.veiculoInteresse.quilometragem)) {
                        binding.txtKm.text = "${
                            NumberFormat.getIntegerInstance().format(
                                Integer.valueOf(
                                    negotiationInProgressVehicleModel.veiculoInteresse.quilometragem
                                )
                            )
                        } km"
                    } else {
                        binding.txtKm.text =
                            "${negotiationInProgressVehicleModel.veiculoInteresse.quilometragem} km"
                    }
                }
            }
        } else {
            binding.txtKm.visibility = View.GONE
        }

        if (negotiationInProgressVehicleModel.veiculoInteresse.placa.isNullOrBlank()) {
            binding.txtPlate.visibility = View.GONE
        } else {
            binding.txtPlate.text = negotiationInProgressVehicleModel.veiculoInteresse.placa
            binding.txtPlate.visibility = View.VISIBLE
        }

        // A blank or "0" price hides txtPrice. Otherwise PriceStringFormatter receives the raw
        // price, the first money prefix from the activity's internationalModel (null if any link
        // in that chain is null), and the real suffix string.
        if (negotiationInProgressVehicleModel.veiculoInteresse.precoClassificado.isNullOrBlank() || negotiationInProgressVehicleModel.veiculoInteresse.precoClassificado == "0") {
            binding.txtPrice.visibility = View.GONE
        } else {
            binding.txtPrice.visibility = View.VISIBLE
            binding.txtPrice.text = PriceStringFormatter.perform(
                negotiationInProgressVehicleModel.veiculoInteresse.precoClassificado,
                negotiationInProgressActivity.internationalModel?.fields?.money?.first()?.prefix,
                context.getString(R.string.text_real_suffix)
            )
        }

        // A photo path that already contains the image host is loaded as it is; any other path is
        // prefixed with the host. In both cases backslashes become slashes and http becomes https.
        val urlPhoto = negotiationInProgressVehicleModel.veiculoInteresse.foto
        if (urlPhoto.contains("image.vehicle-photos.example")) {
            // The image is center-cropped with rounded corners of radius 6 and cached on disk. The
            // no-photo drawable is shown while the image loads and if loading fails.
            Glide.with(context)
                .load(urlPhoto.replace("\\", "/").replace("http://", "https://"))
                .centerCrop()
                .placeholder(R.drawable.ic_sem_foto_carro)
                .error(R.drawable.ic_sem_foto_carro)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CenterCrop(), RoundedCornersTransformation(6, 0))
                .into(binding.imageVehicle)
        } else {
            // Relative photo paths are resolved against the image host
            Glide.with(context)
                .load(
                    ("http://img.vehicle-photos.example/vehicle-images" +
                        negotiationInProgressVehicleModel.veiculoInteresse.foto).replace("\\", "/")
                        .replace("http://", "https://")
                )
                .centerCrop()
                .placeholder(R.drawable.ic_sem_foto_carro)
                .error(R.drawable.ic_sem_foto_carro)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(CenterCrop(), RoundedCornersTransformation(6, 0))
                .into(binding.imageVehicle)
        }
        // The listener is replaced on every bind, so a click always uses the model and
        // anonymousTrading flag from the latest bind.
        binding.cardAssociateVehicle.setOnClickListener {
            // Anonymous negotiations ask for confirmation before being loaded
            if (anonymousTrading) {
                // Showing the bottom sheet needs a BaseActivity, so the holder's context must be
                // one for anonymous rows.
                val activity = context as BaseActivity
                BottomSheetCompose().apply {
                    header = Header.HeaderIcon(
                        iconResourceId = R.drawable.ic_anonymous_user,
                        title = context.getString(R.string.crm_title_bottom_sheet_anonymous_trading),
                        titleWeight = FontWeight.Bold
                    )
                    setBody(context.getString(R.string.crm_message_bottom_sheet_anonymous_trading))
                    // Only the first button loads the negotiation; the second, a text-style
                    // button, is given no handler here.
                    setFooter(
                        firstButtonText = context.getString(R.string.crm_text_first_button_bottom_sheet_),
                        firstButtonOnclick = {
                            negotiationInProgressActivity.loadNegociation(
                                negotiationInProgressVehicleModel
                            )
                        },
                        secondButtonText = context.getString(R.string.crm_text_second_button_bottom_sheet_),
                        secondButtonType = WMButton.Type.TYPE_TEXT
                    )
                }.show(activity, false)
            } else {
                // Non-anonymous rows load the negotiation right away, without confirmation.
                negotiationInProgressActivity.loadNegociation(negotiationInProgressVehicleModel)
            }
        }
    }
}
