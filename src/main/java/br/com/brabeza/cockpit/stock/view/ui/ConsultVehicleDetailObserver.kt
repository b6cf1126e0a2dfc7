/*
 * Fills the vehicle detail screen of ConsultVehicleDetailFragment each time the observed value
 * changes to a VehicleModel. It wires the delete, edit and duplicate-price buttons, switches
 * between the car and motorcycle sections, loads the photos and brand logo with Glide, and writes
 * the text fields. It reads the fragment's binding, args and internationalModel, and uses every
 * binding view null-safely, so nothing is written when the view is gone. The same model also feeds
 * the transition values in args, and the image slider gets a one-shot pre-draw listener once its
 * images are set.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.utils.extensions.textCurrency
import br.com.brabeza.cockpit.core.utils.extensions.textWithMask
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.crm.view.panel.adapter.DeleteVehicleClickListener
import br.com.brabeza.cockpit.datastock.models.db.PriceType
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class ConsultVehicleDetailObserver(private val fragment: ConsultVehicleDetailFragment) :
    Observer<Any?> {

    /**
     * A null value skips the whole update, while a non-null value that is not a VehicleModel makes
     * the cast throw.
     */
    override fun onChanged(it: Any?) {
        (it as VehicleModel?)?.let {
            with(fragment) {
                binding?.wbtDeleteVehicle?.setOnClickListener(DeleteVehicleClickListener(fragment, it))
                binding?.btnEditVehicle?.setOnClickListener(
                    EditVehicleClickListener(
                        fragment,
                        it
                    )
                )

                // The button shows only when duplicated is exactly false, so a null flag hides it,
                // and a price type is set.
                binding?.btnDuplicatePrice?.visibility(it.duplicated == false && it.priceType != null)

                // The label offers the other currency: a pesos price gets the dollar title, and
                // any other price type, including none, gets the pesos title.
                if (it.priceType?.id == PriceType.PESOS.id) {
                    binding?.btnDuplicatePrice?.setText(getString(R.string.title_button_detail_dolar))
                } else {
                    binding?.btnDuplicatePrice?.setText(getString(R.string.title_button_detail_pesos))
                }

                binding?.btnDuplicatePrice?.setOnClickListener(
                    DuplicatePriceClickListener(
                        fragment
                    )
                )

                // Both plate views get the same masked text, and the section visibility set below
                // decides which one the user sees.
                if (!it.plate.isNullOrEmpty()) {
                    binding?.tvCellOfferCarLicensePlate?.textWithMask(
                        it.plate.toString(),
                        internationalModel?.fields?.plate?.mask.orEmpty()
                    )
                    binding?.tvCellOfferMotorcycleLicensePlate?.textWithMask(
                        it.plate.toString(),
                        internationalModel?.fields?.plate?.mask.orEmpty()
                    )
                    binding?.tvCellOfferCarLicensePlate?.visibility = VISIBLE

                    binding?.tvCellOfferMotorcycleLicensePlate?.visibility = VISIBLE
                } else {
                    binding?.tvCellOfferCarLicensePlate?.visibility = GONE

                    binding?.tvCellOfferMotorcycleLicensePlate?.visibility = GONE
                }
                binding?.contentLoad?.visibility = VISIBLE
                binding?.ivOfferLogo?.visibility = VISIBLE
                // Type id 2 shows the motorcycle section and hides the car one, while any other id
                // or a missing type shows the car section.
                binding?.clPrimaryCarInfo?.visibility = if (it.type?.id == 2.toLong()) GONE else VISIBLE
                binding?.clPrimaryMotorcycleInfo?.visibility =
                    if (it.type?.id != 2.toLong()) GONE else VISIBLE

                // Calling toString on a missing URL or version description stores the text "null"
                // rather than a null value.
                args.transitions?.carImage?.value = it.photos?.firstOrNull()?.url.toString()
                args.transitions?.carDescription?.value =
                    it.version?.description.toString()
                args.transitions?.carName?.value = it.description

                binding?.run {
                    Glide.with(requireContext())
                            .load(it.photos?.firstOrNull()?.url)
                            .override(600, 400)
                            .placeholder(R.drawable.placeholder_img_grey)
                            .error(R.drawable.placeholder_img_grey)
                            .into(imagePlaceHolder)

                    Glide.with(requireContext())
                            .load(it.brand?.logo)
                            .centerCrop()
                            .placeholder(R.drawable.ic_brand_placeholder)
                            .error(R.drawable.ic_brand_placeholder)
                            .into(ivOfferLogo)
                }

                // The price is written only when internationalModel has a money entry for this
                // price type and the price is non-null; otherwise tvPrice keeps its earlier text.
                internationalModel?.fields?.getMoneyByPriceType(it.priceType?.id)?.also { money ->
                    it.price?.also { price ->
                        binding?.tvPrice?.textCurrency(money, price.toFloat(), true)
                    }
                }
                binding?.tvOfferName?.text = it.description
                // Falls back from the version description to the style description, then to an
                // empty label.
                binding?.tvOfferVersion?.text = it.version?.description ?: it.style?.description ?: ""

                // Inject pictures:
                it.photos?.run {
                    // The placeholder fallback runs when photos is null, and also when the slider
                    // view is absent, because the block then yields null.
                    binding?.imageSlider?.setImagesByUrl(
                        map { photo -> photo.url },
                        requireActivity()
                    )
                    binding?.imageSlider?.let { imageSlider ->
                        OneShotPreDrawListener.add(imageSlider, ImageSliderPreDrawListener(imageSlider, fragment))
                    }
                } ?: binding?.imagePlaceHolder?.setImageResource(R.drawable.placeholder_img_grey)

                // One formatted mileage string, built from the resource pattern and the default
                // locale's symbols, serves both the car and the motorcycle views.
                DecimalFormat(
                    getString(R.string.stock_number_mask),
                    DecimalFormatSymbols.getInstance(Locale.getDefault())
                ).format(it.mileage).apply {
                    binding?.tvCarKmValue?.text = this
                    binding?.tvMotorcycleKmValue?.text = this
                }

                binding?.tvCarColorText?.text = it.color?.description
                binding?.tvMotorcycleColorText?.text = it.color?.description
                // Missing doors show "null", and the cylinder field shows the id rather than a
                // description.
                binding?.tvCarDoorsValue?.text = it.doors?.description.toString()
                binding?.tvMotorcycleCylinderCapacityValue?.text =
                        it.cylinderCapacity?.id.toString()
                binding?.tvCarGearValue?.text = it.transmission?.description
                binding?.tvMotorcycleManufactureYearValue?.text = it.manufactureYear.toString()
                binding?.tvCarFuelValue?.text = it.fuel?.description
                binding?.tvMotorcycleModelYearValue?.text = it.modelYear.toString()

                // A non-blank price type description wins; otherwise the currency label comes from
                // the first configured money entry, and it is left unchanged when there is none.
                when {
                    !it.priceType?.description.isNullOrBlank() -> {
                        binding?.tvCurrency?.text = it.priceType?.description
                    }
                    else -> internationalModel?.fields?.money?.first()
                        ?.currencyDescription
                        ?.also { currencyDescription ->
                            binding?.tvCurrency?.text = currencyDescription
                        }
                }
            }
        }
    }
}
