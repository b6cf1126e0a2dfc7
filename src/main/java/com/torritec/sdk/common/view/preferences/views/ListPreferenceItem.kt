/*
 * Shows a ListPreference in its own row layout, with a separator line toggled by a hasDivider flag
 * that is read from XML at construction and applied on every bind.
 */
package com.torritec.sdk.common.view.preferences.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.PreferenceViewHolder
import com.torritec.sdk.common.R

/**
 * A PreferenceView that shows a ListPreference
 */
class ListPreferenceItem : ListPreference {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListPreferenceItem)
        hasDivider = typedArray.getBoolean(R.styleable.ListPreferenceItem_hasDivider, false)
        typedArray.recycle()
        this.layoutResource =
            R.layout.layout_pref_list
    }

    /**
     * This initializer runs before the secondary constructor body, so the XML value assigned there
     * is not overwritten by false.
     */
    private var hasDivider: Boolean = false

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The ?. leaves layouts that have no separator view untouched.
        holder.findViewById(R.id.prefs_separator)?.visibility = if ( hasDivider ) { View.VISIBLE } else { View.GONE }
    }
}
