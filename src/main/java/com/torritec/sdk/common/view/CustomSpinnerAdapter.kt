/*
 * Spinner adapter that puts a hint row at position 0, ahead of the view items, so every list
 * position is the item index plus one. Rows are inflated fresh on each getView call with
 * convertView ignored, and item rows show a checkmark when their item is marked selected. The hint
 * row is disabled, and removeSelectedDisplay lets CustomSpinner strip the checkmark from the
 * closed selection view.
 */
package com.torritec.sdk.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torritec.sdk.common.R
import com.torritec.sdk.common.model.ViewItem

open class CustomSpinnerAdapter(private val inflater: LayoutInflater,
                                var viewItems: List<ViewItem> = listOf(),
                                var hint: String = "") :
        BaseAdapter() {

    private fun getViewItem(i: Int): ViewItem = viewItems[i]

    /**
     * One extra row for the hint, so three items give a count of 4.
     */
    override fun getCount(): Int = viewItems.size + 1

    override fun getItem(position: Int): ViewItem? {
        // Position 0 is the hint and has no item; position 3 returns viewItems[2].
        return if (position == 0) null
        else getViewItem(position - 1)
    }

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (position == 0) {
            getViewForHint(parent)
        } else {
            getViewForViewItem(position - 1, parent)
        }
    }

    open fun getViewForHint(parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.item_spinner_hint, parent, false)

        //set hint as adapter's hint
        val customHintInputSpinner = view.findViewById<TextView>(R.id.spinner_hint)
        customHintInputSpinner.text = hint

        return view
    }

    open fun getViewForViewItem(i: Int, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.item_spinner_option, parent, false)

        val viewItem = getViewItem(i)

        val textView = view.findViewById<TextView>(R.id.name)
        textView.text = viewItem.name

        // show a checkmark next to the selected item
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (viewItem.isSelected) R.drawable.ic_checkmark_new else 0, 0)

        return view
    }

    override fun isEnabled(position: Int): Boolean {
        return position != 0 //(accordingly to #getViewForHint) the hint position is not selectable
    }

    /*
     * Removes the compound drawables of the TextView current selected item
     */
    open fun removeSelectedDisplay(view: View?) {
        // A null view, or one without a name TextView, is left unchanged.
        if (null != view) {
            val textView = view.findViewById<TextView>(R.id.name)
            if (textView != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
