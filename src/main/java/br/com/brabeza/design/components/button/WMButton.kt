/*
 * Defines a MaterialButton subclass whose look is computed in code from a type and a style, not
 * taken straight from XML styles. The constructor wraps the context in a theme resolved from the
 * wm_material_button attribute, reads type, style, icon and icon visibility from XML, then calls
 * setAppearance and attaches a push-down press animation. setAppearance is the one place that
 * turns buttonType, buttonStyle and iconDrawableId into colors, corners, stroke, text and icon.
 * setButtonAppearance and setIcon update that shared state and run it again, while setEnabled dims
 * the background when disabled.
 */
package br.com.brabeza.design.components.button

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

import br.com.brabeza.design.components.R.styleable
import br.com.brabeza.design.components.util.PushDownAnim
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.android.material.button.MaterialButton

/**
 *  Reusable View component that wraps a fully customized Material Button
 *
 *  API:
 *     - [setButtonAppearance]: allows for programatically changing the button's type and style
 */
class WMButton : MaterialButton {

    /**
     * Ordinals must match the integer values of the XML type attribute, since they are used as
     * indexes: 0 contained, 1 outlined, 2 text.
     */
    enum class Type {
        TYPE_CONTAINED,
        TYPE_OUTLINED,
        TYPE_TEXT
    }

    /**
     * Ordinals map to the XML style attribute; secondary and tertiary share a branch in every
     * type, so they render the same.
     */
    enum class Style {
        STYLE_PRIMARY,
        STYLE_SECONDARY,
        STYLE_WHATSAPP,
        STYLE_TERTIARY
    }

    /**
     * Read only by setAppearance; assigning these directly changes nothing on screen until
     * setButtonAppearance or setIcon reapplies the appearance.
     */
    var buttonType: Type = Type.TYPE_CONTAINED
    var buttonStyle: Style = Style.STYLE_PRIMARY

    /**
     * Drawable resource for the icon; insertIcon skips both null and 0, so either means no icon.
     */
    var iconDrawableId: Int? = 0

    /**
     * The super call gets a context themed with resolveBaseTheme's result and wm_material_button
     * as the default style attribute, so MaterialButton reads its attributes under that theme.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        ContextThemeWrapper(
            context,
            resolveBaseTheme(context)
        ),
        attrs,
        R.attr.wm_material_button
    ) {
        // Without attrs this block is skipped, so no type, style or icon is applied and only the
        // press animation below is set up.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, styleable.WMButton, 0, 0)
            try {
                // Indices of the WMButton styleable: 0 style, 1 type, 2 icon, 3 icon visibility
                val type = typedArray.getInt(1, -1)
                // A missing attribute gives -1 and falls back to contained; for example a value of
                // 2 selects TYPE_TEXT.
                buttonType = if (type >= 0) Type.values()[type] else Type.TYPE_CONTAINED
                val style = typedArray.getInt(0, -1)
                buttonStyle = if (style >= 0) Style.values()[style] else Style.STYLE_PRIMARY
                iconDrawableId = typedArray.getResourceId(2, 0)
                val isIconVisible = typedArray.getBoolean(3, true)
                // Hiding the icon turns a primary button into secondary; the other styles stay as
                // they are.
                if (!isIconVisible && buttonStyle == Style.STYLE_PRIMARY) {
                    buttonStyle = Style.STYLE_SECONDARY
                }
                setAppearance()
                // Clears the ripple color setAppearance just set, so XML-built buttons have no
                // ripple until setButtonAppearance or setIcon runs again.
                rippleColor = null
                // Alpha runs from 0 to 255, so a disabled button's background is drawn at about
                // 29% (75/255).
                if (isEnabled)
                    background.alpha = 255
                else
                    background.alpha = 75
            } finally {
                // Recycled in finally so the typed array is released even if a lookup throws.
                typedArray.recycle()
            }
        }

        // Runs for every instance, with or without attrs; the push phase (50) is shorter than the
        // release phase (125), and both use the same interpolator.
        PushDownAnim.setPushDownAnimTo(this)
            .setMode(1)
            .setPushStatic(5f)
            .setDurationPush(50)
            .setDurationRelease(125)
            .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
            .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
    }

    /**
     * Resolves a single color and wraps it, so the result gives the same color for every view
     * state.
     */
    private fun getColorStateList(id: Int): ColorStateList {
        return ColorStateList.valueOf(ContextCompat.getColor(context, id))
    }

    /**
     * The parameter is the tint color resource, while the drawable comes from iconDrawableId;
     * unlike getColorStateList above, the tint keeps its per-state colors, and the icon is placed
     * at the end of the text.
     */
    private fun insertIcon(id: Int) {
        iconDrawableId?.let {
            val drawableId = it
            if (iconDrawableId != null && iconDrawableId != 0) {
                iconGravity = MaterialButton.ICON_GRAVITY_TEXT_END
                iconTint = ContextCompat.getColorStateList(context, id)
                icon = ContextCompat.getDrawable(context, drawableId)
            }
        }
    }

    /**
     * First clears ripple, state list animator, icon and tint so nothing from an earlier
     * appearance or a removed icon lingers; each branch then calls typeSetup and sets colors for
     * the chosen type and style.
     */
    private fun setAppearance() {
        rippleColor = null
        stateListAnimator = null

        icon = null
        iconTint = null

        when (buttonType) {
            Type.TYPE_CONTAINED -> {
                typeSetup()
                setTextColor(ContextCompat.getColor(context, R.color.wm_color_white))
                // Corner radius is 8 dp converted with the system density; at density 3.0 this is
                // 24 px.
                cornerRadius = (8 * Resources.getSystem().displayMetrics.density).toInt()

                // Contained icons are tinted white whatever the style.
                insertIcon(R.color.wm_color_white)

                when (buttonStyle) {
                    Style.STYLE_PRIMARY -> {
                        rippleColor = getColorStateList(R.color.wm_color_red_800)
                        backgroundTintList = getColorStateList(R.color.wm_primary_bc_background_state)
                    }
                    Style.STYLE_SECONDARY, Style.STYLE_TERTIARY -> {
                        rippleColor = getColorStateList(R.color.wm_color_gray_800)
                        backgroundTintList = getColorStateList(R.color.wm_secondary_bc_background_state)
                    }
                    Style.STYLE_WHATSAPP -> {
                        rippleColor = getColorStateList(R.color.wm_color_whatsapp_800)
                        backgroundTintList = getColorStateList(R.color.wm_whatsapp_bc_background_state)
                    }
                }
            }

            Type.TYPE_OUTLINED -> {
                typeSetup()
                cornerRadius = (8 * Resources.getSystem().displayMetrics.density).toInt()
                // Stroke width is in raw pixels, not scaled by density.
                strokeWidth = 5
                // Outlined buttons get a transparent fill; within each style, stroke, text and
                // icon all use one color resource.
                backgroundTintList = getColorStateList(R.color.wm_color_trans)

                when (buttonStyle) {
                    Style.STYLE_PRIMARY -> {
                        rippleColor = getColorStateList(R.color.wm_color_red_200)
                        strokeColor = getColorStateList(R.color.wm_primary_bo_background_state)
                        setTextColor(getColorStateList(R.color.wm_primary_bo_background_state))

                        insertIcon(R.color.wm_primary_bo_background_state)
                    }
                    Style.STYLE_SECONDARY, Style.STYLE_TERTIARY -> {
                        rippleColor = getColorStateList(R.color.wm_color_gray_200)
                        strokeColor = getColorStateList(R.color.wm_secondary_bo_background_state)
                        setTextColor(getColorStateList(R.color.wm_secondary_bo_background_state))

                        insertIcon(R.color.wm_secondary_bo_background_state)
                    }
                    Style.STYLE_WHATSAPP -> {
                        rippleColor = getColorStateList(R.color.wm_color_whatsapp_200)
                        strokeColor = getColorStateList(R.color.wm_whatsapp_bo_background_state)
                        setTextColor(getColorStateList(R.color.wm_whatsapp_bo_background_state))

                        insertIcon(R.color.wm_whatsapp_bo_background_state)
                    }
                }
            }

            // Text buttons set neither corner radius nor stroke, only a transparent fill with
            // colored text and icon.
            Type.TYPE_TEXT -> {
                typeSetup()
                backgroundTintList = getColorStateList(R.color.wm_color_trans)

                when (buttonStyle) {
                    Style.STYLE_PRIMARY -> {
                        setTextColor(getColorStateList(R.color.wm_primary_bo_background_state))

                        insertIcon(R.color.wm_primary_bo_background_state)
                    }
                    Style.STYLE_SECONDARY, Style.STYLE_TERTIARY -> {
                        setTextColor(getColorStateList(R.color.wm_secondary_bo_background_state))

                        insertIcon(R.color.wm_secondary_bo_background_state)
                    }
                    Style.STYLE_WHATSAPP -> {
                        setTextColor(getColorStateList(R.color.wm_whatsapp_bo_background_state))

                        insertIcon(R.color.wm_whatsapp_bo_background_state)
                    }
                }
            }
        }
    }

    /**
     *  Sets the button's type and style, both component specific
     *
     *  @param [type] Type
     *  @param [style] Style
     */
    fun setButtonAppearance(type: Type, style: Style) {
        this.buttonType = type
        this.buttonStyle = style

        this.setAppearance()
    }

    /**
     * The safe calls allow for a missing background; the alpha values match the 255 and 75 used in
     * the constructor.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled)
            background?.alpha = 255
        else
            background?.alpha = 75

        super.setEnabled(enabled)
    }

    /**
     *  Sets the button's icon
     *  Must be used in order to set icon programatically
     *
     *  @param [_iconDrawableId]
     */
    fun setIcon(_iconDrawableId: Int?) {
        // Re-running setAppearance tints the new icon for the current type and style; null or 0
        // leaves no icon, because setAppearance clears the old one first.
        this.iconDrawableId = _iconDrawableId
        this.setAppearance()
    }

    private fun typeSetup() {
        // The dimension resource is already in pixels, hence COMPLEX_UNIT_PX.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.wm_font_size_normal))
        setTypeface(null, Typeface.BOLD)
        isAllCaps = false
    }

    private companion object {
        // Resolves the theme referenced by wm_material_button, falling back to the base components theme
        private fun resolveBaseTheme(context: Context): Int {
            val attrs = intArrayOf(R.attr.wm_material_button)
            val typedArray = context.obtainStyledAttributes(attrs)
            val resolvedId = typedArray.getResourceId(0, R.style.WMBaseComponens)
            typedArray.recycle()
            return resolvedId
        }
    }
}
