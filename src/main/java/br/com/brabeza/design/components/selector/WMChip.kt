/*
 * Defines a Material chip styled by one of three types, read from the layout's WMChip attributes.
 * The constructor first wraps the context in the theme resolved from wm_material_chip, then init
 * sets the font and colors and calls setType. setChecked hides the chip icon while the chip is
 * checked, so a FILTER chip shows its check icon in place of the filter icon.
 */
package br.com.brabeza.design.components.selector

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import br.com.brabeza.design.components.R.styleable
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.chip.Chip

/**
 * The theme wrapper is built before Chip's constructor runs, because it is passed as a superclass
 * argument.
 */
class WMChip (context : Context, attributeSet: AttributeSet?) : Chip(
    ContextThemeWrapper(context, themeResourceId(context)),
    attributeSet,
    R.attr.wm_material_chip){
    init {
        // When the chip is created in code with no attributes, no custom styling or type is
        // applied.
        if (attributeSet != null) {
            context.obtainStyledAttributes(
                attributeSet,
                styleable.WMChip,
                0,
                0
            ).apply {
                try {
                    // Index 0 is the type attribute. A missing attribute reads as 0, and an
                    // unmatched value such as 7 makes fromInt return null, so both become
                    // SELECTED.
                    val type = TypeChip.fromInt(getInt(0,0)) ?:TypeChip.SELECTED

                    typeface = ResourcesCompat.getFont(context, R.font.poppinssemibold)
                    chipBackgroundColor = resources.getColorStateList(R.color.wm_cl_background_state)
                    rippleColor = null
                    setTextColor(resources.getColorStateList(R.color.wm_cl_text_state))
                    // This call runs after the color state lists, so INPUT replaces the text color
                    // with one fixed color.
                    setType(type)

                } finally {
                    // Recycling in finally returns the typed array even if a resource lookup
                    // throws.
                    recycle()
                }
            }
        }
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        isChipIconVisible = !checked
    }

    /**
     * Each branch sets only its own properties and does not reset ones set by an earlier call.
     */
    fun setType(typeChip : TypeChip){
        when(typeChip){
            TypeChip.SELECTED -> {
                checkedIcon = null
                closeIcon = null
            }
            TypeChip.FILTER -> {
                closeIcon = null
                chipIcon = resources.getDrawable(R.drawable.ic_filter)
                setChipIconTintResource(R.color.wm_chip_selected)
                isCheckedIconVisible = true
                // Chip takes this value in pixels.
                textStartPadding = 8.0f
                checkedIcon = resources.getDrawable(R.drawable.ic_check_ok_pink_24)
                setCheckedIconTintResource(R.color.wm_cl_text_state)
            }
            TypeChip.INPUT -> {
                checkedIcon = null
                closeIcon = resources.getDrawable(com.google.android.material.R.drawable.ic_mtrl_chip_close_circle)
                isCloseIconVisible = true
                setTextColor(resources.getColor(R.color.wm_chip_selected))
                setChipBackgroundColorResource(R.color.wm_chip_deselect)
            }
        }
    }

    companion object {
        enum class TypeChip(val id: Int) {

            SELECTED(0),
            FILTER(1),
            INPUT(2);

            companion object {
                /**
                 * Matches on id, not ordinal.
                 */
                fun fromInt(value: Int): TypeChip? = values().find { it.id == value }
            }
        }
    }
}

// Resolves the chip theme from the wm_material_chip attribute, falling back to WMBaseComponens.
private fun themeResourceId(context: Context) : Int {
    // The attribute is read from the caller's context theme, before any wrapping.
    val array = context.obtainStyledAttributes(intArrayOf(R.attr.wm_material_chip))
    val id = array.getResourceId(0, R.style.WMBaseComponens)
    array.recycle()
    return id
}
