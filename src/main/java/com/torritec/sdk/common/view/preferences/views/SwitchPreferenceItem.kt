/*
 * Shows a switch preference whose switch can be turned off entirely through the showSwitch XML
 * attribute, plus an optional separator line. Both flags are read once at construction. showSwitch
 * decides whether clicks are handled and, on each bind, whether the switch widget is enabled and
 * visible.
 */
package com.torritec.sdk.common.view.preferences.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import com.torritec.sdk.common.R

/**
 * A PreferenceView that shows a Switch, which is optionally active/non-active
 * and with or without dividing line above
 */
class SwitchPreferenceItem : SwitchPreferenceCompat, PreferenceItemWithDivider {

    /**
     * Defaults to true, so without the attribute the item behaves as a plain switch.
     */
    private var showSwitch: Boolean = true

    override var hasDivider: Boolean = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchPreferenceItem)
        hasDivider = typedArray.getBoolean(R.styleable.SwitchPreferenceItem_hasDivider, false)
        showSwitch = typedArray.getBoolean(R.styleable.SwitchPreferenceItem_showSwitch, true)
        typedArray.recycle()
        this.layoutResource =
            R.layout.layout_pref_switch
    }

    /**
     * When the switch is hidden, clicks never reach the toggle in super, so a tap cannot change
     * the stored checked value.
     */
    override fun onClick() {
        if ( showSwitch ) {
            super.onClick()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        holder.findViewById(R.id.prefs_separator)?.visibility = if ( hasDivider ) { View.VISIBLE } else { View.GONE }
        super.onBindViewHolder(holder)
        holder.findViewById(R.id.switchWidget).let {
            it.isEnabled = showSwitch
            it.visibility = if ( showSwitch ) { View.VISIBLE } else { View.GONE }
        }
    }
}
