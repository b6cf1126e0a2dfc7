/*
 * Spinner that installs its own item-selected listener and passes only real selections, as adapter
 * items, to onCustomSpinnerItemSelectedListener. It follows CustomSpinnerAdapter's layout, with a
 * hint row at position 0, so item indexes are shifted by one.
 */
package com.torritec.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.torritec.sdk.common.R

/**
 * Using <b>AppCompatSpinner</b> as widget container for {@link com.torritec.sdk.common.view.CustomSpinnerAdapter}
 *
 * This Spinner extension enable stock Spinner to have custom onItemSelectedListener
 */
class CustomSpinner : AppCompatSpinner {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.spinnerStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Property initializers run right after the super call, so itemSelectionListener is
        // already set when this body runs.
        onItemSelectedListener = itemSelectionListener
    }

    private val itemSelectionListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val adapter = adapter
            // Clears the checkmark from the view shown for the selection, because the adapter
            // draws that view with the same getView it uses for dropdown rows.
            if (adapter is CustomSpinnerAdapter) {
                adapter.removeSelectedDisplay(view)
            }

            val selectedItem = getAdapter().getItem(position)
            // The hint row yields a null item, so selecting it never reaches the listener.
            selectedItem?.let { onCustomSpinnerItemSelectedListener?.onItemSelected(it) }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            onCustomSpinnerItemSelectedListener?.onNothingSelected(parent)
        }
    }

    var onCustomSpinnerItemSelectedListener: OnItemSelectedListener? = null

    fun setSelectedViewItem(position: Int) {
        // Item index 0 maps to spinner position 1, past the hint.
        setSelection(position + 1)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(selectedItem: Any)

        fun onNothingSelected(node: AdapterView<*>?)
    }
}
