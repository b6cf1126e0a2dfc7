/*
 * A ConstraintLayout that inflates its empty-state layout into itself and fills it from XML
 * attributes: an image, a title with an optional color, a description and two buttons. Each button
 * is shown only when its attribute text is non-empty. A click calls the matching action field at
 * click time, so actions set after construction still take effect. The action fields are internal
 * so that ClickDispatcher can also run the second action.
 */
package br.com.brabeza.cockpit.core.tools

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import br.com.brabeza.cockpit.core.databinding.EmptyStateViewBinding
import br.com.brabeza.cockpit.core.utils.extensions.visibility

class EmptyStateView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding: EmptyStateViewBinding? = null
    internal var onFirstButtonAction: (() -> Unit)? = null
    internal var onSecondButtonAction: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    init {
        if (binding == null) {
            binding = EmptyStateViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        }

        // Attributes and both click listeners are set only inside this block, so a view built with
        // null attrs gets no button listeners.
        attrs?.run {
            context.obtainStyledAttributes(
                attrs,
                br.com.brabeza.cockpit.core.R.styleable.EmptyStateView, 0, 0
            ).run {
                try {
                    // Values are read by position in the EmptyStateView styleable, so these
                    // indices must follow its attribute order.
                    val drawable = getResourceId(2, 0)
                    val mtitle = getString(5)
                    val description = getString(1)
                    val textFirstButton = getString(3)
                    val textSecondButton = getString(4)
                    // The title color is read as a plain integer; without the attribute the
                    // title keeps its theme color.
                    val color = getInteger(0, 0)

                    // With no image attribute the resource id is 0, which names no drawable, so the
                    // image is left empty.
                    if (drawable != 0) binding?.ivEmptyState?.setImageDrawable(ContextCompat.getDrawable(context, drawable))
                    binding?.tvEmptyStateTitle?.text = mtitle
                    if (hasValue(0)) binding?.tvEmptyStateTitle?.setTextColor(color)
                    binding?.tvEmptyStateDescription?.text = description
                    binding?.btnEmptyStateFirst?.text = textFirstButton
                    binding?.btnEmptyStateSecond?.text = textSecondButton

                    // A missing or empty text, such as null or "", passes false, and a non-empty
                    // one passes true.
                    binding?.btnEmptyStateFirst?.visibility(!textFirstButton.isNullOrEmpty())
                    binding?.btnEmptyStateSecond?.visibility(!textSecondButton.isNullOrEmpty())

                    binding?.btnEmptyStateFirst?.setOnClickListener{
                        onFirstButtonAction?.invoke()
                    }
                    binding?.btnEmptyStateSecond?.setOnClickListener{
                        onSecondButtonAction?.invoke()
                    }
                } finally {
                    // Recycling in finally releases the TypedArray even if a read above throws.
                    recycle()
                }
            }
        }
    }

    /**
     * Replaces any earlier action, and the listener set in init picks up the new one on the next
     * click.
     */
    fun setOnFirstButtonAction(firstButtonAction: () -> Unit) {
        onFirstButtonAction = firstButtonAction
    }

    fun setOnSecondButtonAction(secondButtonAction: () -> Unit) {
        onSecondButtonAction = secondButtonAction
    }

    fun setImage(imageRes:Int){
        binding?.ivEmptyState?.setImageDrawable(ContextCompat.getDrawable(context, imageRes))
    }

    fun setTitle(title: String){
        binding?.tvEmptyStateTitle?.text = title
    }

    fun setDescription(text: String){
        binding?.tvEmptyStateDescription?.text = text
    }

    fun setTextEmptyStateFirstButton(text: String){
        binding?.btnEmptyStateFirst?.text = text
    }

    /**
     * Button visibility was fixed in init from the attribute text, so text set here does not show
     * a hidden button.
     */
    fun setTextEmptyStateSecondButton(text: String){
        binding?.btnEmptyStateSecond?.text = text
    }
}
