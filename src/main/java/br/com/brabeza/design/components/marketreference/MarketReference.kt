/*
 * Displays a market price reference: three bars for the minimum, average and maximum prices with
 * formatted labels, a suggested price, and a guideline marking where the suggestion falls relative
 * to the maximum. The header and dealer label texts come from XML attributes at construction.
 * setValues fills the bars and labels from a MarketReferenceModel and can be called again, because
 * it resets visibility each time. Rows whose value is below the suggestion lose their divider
 * line, and rows that are also zero or negative are hidden entirely.
 */
package br.com.brabeza.design.components.marketreference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.brabeza.design.components.databinding.LayoutMarketReferenceBinding
import br.com.brabeza.design.components.marketreference.model.MarketReferenceModel
import br.com.brabeza.design.components.util.Utils
import br.com.brabeza.webmotorsrevendedor.production.R
import kotlin.math.floor

class MarketReference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated at construction with this view as parent; setValues reaches every child view
     * through it.
     */
    val root = LayoutMarketReferenceBinding.inflate(LayoutInflater.from(context), this)

    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs, br.com.brabeza.design.components.R.styleable.MarketReference, 0, 0
            )

            attributes.run {
                try {
                    // Attribute values are read by styleable index; a missing attribute yields
                    // null and keeps the layout's default text.
                    val textHeader = getString(1)
                    val textRevend = getString(0)

                    textHeader?.let { root.tvTitleMarketReference.text = it }

                    textRevend?.let { root.labelRevend.text = it }

                } finally {
                    // Recycled in finally so the typed array is released even if reading fails.
                    recycle()
                }
            }
        }
    }

    fun setValues(values: MarketReferenceModel) {
        root.apply {
            // All three bars share the maximum as their scale, truncated to Int.
            pbMinProgress.max = values.max.toInt()
            pbAverageProgress.max = values.max.toInt()
            pbMaxProgress.max = values.max.toInt()

            pbMinProgress.progress = 0
            // Min and max show their value as secondary progress on an empty primary, while the
            // average uses primary progress.
            pbMinProgress.secondaryProgress = values.min.toInt()

            val minPrice = String.format(context.getString(R.string.wm_price),
                Utils.formatToBRLPrice(values.min.toString()))
            tvMinValue.text = minPrice

            pbAverageProgress.progress = values.avg.toInt()

            val avgPrice = String.format(context.getString(R.string.wm_price),
                Utils.formatToBRLPrice(values.avg.toString()))
            tvAverageValue.text = avgPrice

            pbMaxProgress.progress = 0
            pbMaxProgress.secondaryProgress = values.max.toInt()

            val maxPrice = String.format(context.getString(R.string.wm_price),
                Utils.formatToBRLPrice(values.max.toString()))
            tvMaxValue.text = maxPrice

            val suggestValue = String.format(context.getString(R.string.wm_price),
                Utils.formatToBRLPrice(values.suggest.toString()))
            tvSuggestPrice.text = suggestValue

            // Every row is made visible again first, so hiding from an earlier call does not carry
            // over.
            listOf(minPriceLine, pbMinProgress, tvMinPrice, tvMinValue,
                averagePriceLine, pbAverageProgress, tvAveragePrice, tvAverageValue,
                maxPriceLine, pbMaxProgress, tvMaxPrice, tvMaxValue).forEach { it.visibility = View.VISIBLE }

            // Values are compared as truncated Ints here, but the zero check uses the raw value:
            // min 0.5 with suggest 40,000 hides only the line, while min 0 hides the whole row.
            if (values.min.toInt() < values.suggest.toInt()) {
                minPriceLine.visibility = View.GONE

                if (values.min <= 0) {
                    pbMinProgress.visibility = View.GONE
                    tvMinPrice.visibility = View.GONE
                    tvMinValue.visibility = View.GONE
                }
            }
            if (values.avg.toInt() < values.suggest.toInt()) {
                averagePriceLine.visibility = View.GONE

                if (values.avg <= 0) {
                    pbAverageProgress.visibility = View.GONE
                    tvAveragePrice.visibility = View.GONE
                    tvAverageValue.visibility = View.GONE
                }
            }
            if (values.max.toInt() < values.suggest.toInt()) {
                maxPriceLine.visibility = View.GONE

                if (values.max <= 0) {
                    pbMaxProgress.visibility = View.GONE
                    tvMaxPrice.visibility = View.GONE
                    tvMaxValue.visibility = View.GONE
                }
            }

            // Guideline position as suggest/max, floored to two decimals: suggest 45,678 with max
            // 60,000 gives 0.76. The result is kept between 0 and 1, and is 0 when suggest and max
            // are both zero.
            val rawPercentage = floor(values.suggest.toFloat() / values.max.toFloat() * 100f) / 100f
            val precentageValue = if (rawPercentage.isNaN()) 0f else rawPercentage.coerceIn(0f, 1f)
            glPercentageValue.setGuidelinePercent(precentageValue)
        }
    }
}
