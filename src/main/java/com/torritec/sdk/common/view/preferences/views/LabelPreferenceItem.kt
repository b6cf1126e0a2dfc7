/*
 * Shows a preference row as a label only: it reuses the switch layout, reads an optional
 * hasDivider flag from XML at construction, and on each bind shows or hides the separator, then
 * disables and hides the switch widget so only the text remains.
 */
package com.torritec.sdk.common.view.preferences.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import com.torritec.sdk.common.R

/**
 * A PreferenceView that shows only a label. Its switch is disabled and hidden.
 */
class LabelPreferenceItem : SwitchPreferenceCompat, PreferenceItemWithDivider {

    override var hasDivider: Boolean = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchPreferenceItem)
        hasDivider = typedArray.getBoolean(R.styleable.SwitchPreferenceItem_hasDivider, false)
        typedArray.recycle()
        this.layoutResource =
            R.layout.layout_pref_switch
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        holder.findViewById(R.id.prefs_separator)?.visibility = if ( hasDivider ) { View.VISIBLE } else { View.GONE }
        super.onBindViewHolder(holder)
        // Runs after super, because the base bind re-applies the preference's enabled state to
        // every view in the row and would re-enable the switch.
        holder.findViewById(R.id.switchWidget).let {
            it.isEnabled = false
            it.visibility = View.GONE
        }
    }
}
