/*
 * Fills the vehicle summary screen each time the observed VehicleModel changes. On every non-null
 * emission, SummaryVehicleObserver writes the vehicle's data into the fragment's view binding,
 * shows or hides sections, and points each section's click at one of the fragment's goTo
 * navigation methods. Formatting rules come from the fragment's internationalModel: the plate
 * mask, the mileage suffix and the currency for each price type. Photos and video are read from
 * the fragment's viewModel rather than from the emitted model. Every binding access is null-safe,
 * so with no binding no views change, but vehicleId is still set and loadChildVehicle still runs.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.view.View
import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.core.utils.extensions.textCurrency
import br.com.brabeza.cockpit.core.utils.extensions.textWithMask
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.vehiclemanager.view.adapter.SummarySimpleAdapter
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.apache.commons.lang3.text.WordUtils

class SummaryVehicleObserver(private val fragment: SummaryVehicleFragment) : Observer<VehicleModel?> {
    /**
     * A null emission is ignored completely; nothing already on screen is cleared or hidden.
     */
    override fun onChanged(model: VehicleModel?) {
        model?.also {
            // A missing draftID is stored as 0L.
            fragment.vehicleId = it.draftID ?: 0L

            if (it.plate.isNullOrEmpty()) {
                fragment.binding?.clPlate?.visibility = View.GONE
            } else {
                fragment.binding?.clPlate?.visibility = View.VISIBLE
                fragment.binding?.run {
                    tvSummaryPlate.textWithMask(it.plate ?: "", fragment.internationalModel?.fields?.plate?.mask ?: "")
                }
            }

            if (it.brand != null) {
                fragment.binding?.run {
                    ivSummaryBrand.visibility = View.VISIBLE
                    // The brand is matched to a Utils.Brands entry by comparing both names
                    // uppercased, so case differences don't matter; with no match, 0 is passed to
                    // load and error() supplies the placeholder drawable for a failed load.
                    ivSummaryBrand.also { imageView ->
                        Glide.with(fragment.requireContext())
                            .load((Utils.Brands.values().firstOrNull { item -> item.brandName.uppercase() == (it.brand?.description ?: "").uppercase() })?.img ?: 0)
                            .error(R.drawable.ic_brand_placeholder)
                            .into(imageView)
                    }
                }
            } else {
                fragment.binding?.run {
                    // INVISIBLE rather than GONE keeps the logo's space in the layout, so the text
                    // beside it does not shift.
                    ivSummaryBrand.visibility = View.INVISIBLE
                }
            }

            fragment.binding?.run {
                tvModelText.text = "${WordUtils.capitalize(it.brand?.description?.lowercase())} ${WordUtils.capitalize(it.model?.description?.lowercase())}"
                tvVersionText.text = it.version?.description
            }

            "${it.modelYear.toString()}/${it.manufactureYear.toString()}".also {
                fragment.binding?.run {
                    // Model year comes first, then manufacture year, so 2021 and 2020 give
                    // "2021/2020".
                    tvYearsText.text = it
                }
            }

            fragment.binding?.tvColorText?.text = it.color?.description?.uppercase()

            // The edit icon and the click listener for the main data appear only when the fragment
            // reports isLocal.
            if (fragment.isLocal()) {
                fragment.binding?.run {
                    ivMainDataEdit.visibility = View.VISIBLE
                    clFirstContent.setOnClickListener {
                        fragment.brabezaTracking.storeLkId("1925")
                        fragment.goToFirst()
                    }
                }
            } else {
                fragment.binding?.ivMainDataEdit?.visibility = View.GONE
            }

            // The whole mileage block is skipped when the country fields define no mileage, which
            // leaves tvKmText as it was.
            fragment.internationalModel?.fields?.mileage?.let { mileage ->
                if ((it.mileage ?: 0) > 0) {
                    fragment.binding?.run {
                        tvKmText.visibility = View.VISIBLE
                        // The grouping separator follows the device locale, so 125000 shows as
                        // "125,000" under an English locale and "125.000" under a Brazilian one,
                        // followed by the suffix; a null, zero or negative mileage falls to the
                        // branch that shows "0".
                        val formattedKm = DecimalFormat("#,###,###", DecimalFormatSymbols.getInstance(Locale.getDefault())).format(it.mileage)
                        "$formattedKm ${mileage.suffix}".also {
                            tvKmText.text = it
                        }
                    }
                } else {
                    fragment.binding?.run {
                        tvKmText.visibility = View.VISIBLE
                        "0 ${mileage.suffix}".also {
                            tvKmText.text = it
                        }
                    }
                }
            }

            if (it.armoured == true) {
                fragment.binding?.run {
                    tvArmouredText.visibility = View.VISIBLE
                }
            } else {
                fragment.binding?.run {
                    tvArmouredText.visibility = View.GONE
                }
            }

            fragment.binding?.clSecondContent?.setOnClickListener {
                fragment.goToSecond()
            }

            fragment.binding?.run {
                clFourthContent.visibility = View.VISIBLE
                tvObservationsText.text = it.observation
                clFourthContent.setOnClickListener { fragment.goToForth() }
            }

            fragment.binding?.run {
                clFifthContent.visibility = View.VISIBLE
                // A new adapter is built on every emission; null characteristics give an empty
                // list.
                rvSummaryCharacteristics.adapter  = SummarySimpleAdapter(it.characteristics?.map { generic -> generic.description.toString() } ?: listOf())
                clFifthContent.setOnClickListener { fragment.goToFifth() }
            }

            fragment.binding?.run {
                clSixthContent.visibility = View.VISIBLE
                // Each photo's url is passed as both the first and the third ImageModel argument,
                // and its order is converted to Int.
                if (!fragment.viewModel.vehicleModel?.photos.isNullOrEmpty()) {
                    rvPhoto.setImagesByUrl((fragment.viewModel.vehicleModel?.photos?.map { photo ->
                        ImageModel(
                            photo.url,
                            photo.order.toInt(),
                            photo.url
                        )
                    } ?: listOf()).toCollection(ArrayList()))
                    rvPhoto.visibility = View.VISIBLE
                } else {
                    rvPhoto.visibility = View.GONE
                }

                clSixthContent.setOnClickListener { fragment.goToSixth() }
            }

            fragment.internationalModel?.fields?.run {
                // The price is written only when the price type maps to a currency and a price
                // exists; otherwise tvPriceText keeps its earlier text.
                val moneyType = getMoneyByPriceType(it.priceType?.id)
                if (moneyType != null && it.price != null) {
                    fragment.binding?.tvPriceText?.run {
                        textCurrency(
                            moneyType, it.price!!.toFloat(), 0, true, true
                        )
                    }
                }
            }

            // The second price and its currency label are shown whenever the duplicate has a price
            // type, even when no currency is found and the amount therefore stays unformatted.
            if (it.duplicate != null && it.duplicate?.priceType != null) {
                fragment.internationalModel?.fields?.run {
                    val moneyType = getMoneyByPriceType(it.duplicate?.priceType?.id)
                    val duplicatePrice = it.duplicate?.price

                    if (moneyType != null && duplicatePrice != null) {
                        fragment.binding?.tvPriceDolarText?.run {
                            textCurrency(
                                moneyType, duplicatePrice, 0, true, true
                            )
                        }
                    }
                }
                fragment.binding?.tvPriceDuplicateCurrency?.visibility(true)
                fragment.binding?.tvPriceDolarText?.visibility(true)
            } else {
                fragment.binding?.tvPriceDuplicateCurrency?.visibility(false)
                fragment.binding?.tvPriceDolarText?.visibility(false)
            }

            // Without a YouTube url the id is empty, which hides the feedback text below.
            val videoID = fragment.viewModel.vehicleModel?.videos?.youtube?.url ?: ""
            fragment.binding?.run {
                tvFeedBack.visibility(videoID.isNotEmpty())
                // The comparison is with false, so a null isStockBrazil hides the video section
                // just as true does.
                clSeventyContent.visibility(fragment.viewModel.isStockBrazil == false)
                itThumbnailVideo.getInputLayout().setEndIconDrawable(null)
                itThumbnailVideo.setText(videoID)
                clVideo.setOnClickListener { fragment.goToSeventh() }
            }

            fragment.binding?.run {
                clEighthContent.setOnClickListener { fragment.goToEighth() }
            }

            // The child vehicle is reloaded on every emission, including when no binding exists.
            fragment.loadChildVehicle(it)

            fragment.binding?.btnAddVehicle?.text = fragment.getString(if (fragment.isLocal()) R.string.summary_btn_text_add else R.string.summary_btn_text_edit)
            // The root content and the action button become visible only after every field above
            // has been filled.
            fragment.binding?.clContentRoot?.visibility = View.VISIBLE
            fragment.binding?.btnAddVehicle?.visibility = View.VISIBLE
        }
    }

}
