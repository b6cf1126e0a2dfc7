/*
 * Fills one text row from a SelectionListModel. A click on the root reports the model through
 * onSelect. The text shows wmText with an optional tinted right chevron, and an image appears only
 * when wmImageResource is set. Image visibility is set in both cases, so a recycled row never
 * keeps the previous model's image.
 */
package br.com.brabeza.design.components.bottomsheet.adapters.holders

import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.components.databinding.ItemSingleTextListBinding
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.webmotorsrevendedor.production.R

class SingleLineTextViewHolder(
    private val binding: ItemSingleTextListBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    fun bind(model: SelectionListModel, onSelect: (SelectionListModel) -> Unit) {

        binding.wmRootSelection.setOnClickListener(
            SingleLineTextClickListener(
                model,
                onSelect
            )
        )

        binding.wmText.apply {
            this.text = model.wmText
            // mutate() gives this row its own drawable state, so the tint does not spread to other
            // drawables loaded from the same resource.
            val rightArrowDrawable =
                AppCompatResources.getDrawable(itemView.context, R.drawable.wm_ic_chevron_right)?.mutate()

            if (rightArrowDrawable != null) {
                DrawableCompat.setTint(
                    rightArrowDrawable,
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.wm_color_gray_400,
                    )
                )

                // The chevron is always loaded and tinted, but it is placed at the end only when
                // wmShowRightArrow is true. Otherwise the end slot is cleared.
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (model.wmShowRightArrow) rightArrowDrawable else null,
                    null
                )
            }
        }

        model.wmImageResource?.let {
            binding.wmImage.apply {
                setImageResource(it)
                visibility = View.VISIBLE
            }
        } ?: run {
            binding.wmImage.visibility = View.GONE
        }
    }

}
