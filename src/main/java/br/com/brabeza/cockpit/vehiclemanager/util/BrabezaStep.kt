/*
 * Draws a horizontal step indicator. create adds stepTotal bars of equal weight, giving the first
 * stepEnabled bars the enabled drawable and the rest the disabled one. The generated view ids are
 * recorded per step index, and that map also makes later calls do nothing.
 */
package br.com.brabeza.cockpit.vehiclemanager.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import br.com.brabeza.webmotorsrevendedor.production.R

class BrabezaStep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * This height goes to LayoutParams as raw pixels, not dp, as do the 10 px side margins.
     */
    private val heightLayout = 8
    private val weightLayout = 1f

    private val idsViews = mutableMapOf<Int, Int>()

    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs,
                br.com.brabeza.cockpit.vehiclemanager.R.styleable.BrabezaStep,
                0,
                0
            )
            attributes.getInt(0, 7)
            attributes.getInt(1, 1)
            // recycle hands the TypedArray back, so it must come after the reads.
            attributes.recycle()
        }
    }

    fun create(stepTotal: Int, stepEnabled: Int) {

        // Any call after a successful build returns at once, so different totals need a new view.
        // With stepTotal 0 the map stays empty, so a later call can still build the bars.
        if (idsViews.isNotEmpty()) return

        orientation = HORIZONTAL

        // One LayoutParams instance is shared by every bar. WRAP_CONTENT with weight 1 splits the
        // free width evenly.
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            heightLayout,
            weightLayout
        )
        layoutParams.setMargins(10, 0, 10, 0)

        for (step in 0 until stepTotal) {
            val viewLayout = View(context).apply {
                id = ViewCompat.generateViewId()
                this.layoutParams = layoutParams
            }
            idsViews[step] = viewLayout.id
            // For example, stepTotal 4 and stepEnabled 2 give enabled, enabled, disabled,
            // disabled. A stepEnabled of 4 or more enables every bar.
            if (step < stepEnabled) viewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.step_enabled)
            else viewLayout.background =
                ContextCompat.getDrawable(context, R.drawable.step_disabled)
            addView(viewLayout)
        }
    }
}
