/*
 * Text input that can pin its cursor to the end of the text, switched on through
 * setAlwaysLastSelection.
 */
package br.com.brabeza.design.components.util

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText

class CustomEditText(
    context: Context, attrs: AttributeSet?
) : TextInputEditText(context, attrs) {

    private var notSelection = false

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (notSelection && text != null && (selStart != text!!.length || selEnd != text!!.length)) {
            // Moving the cursor re-enters onSelectionChanged with both ends at the length, which
            // then passes this check and reaches super.
            setSelection(text!!.length, text!!.length)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    fun setAlwaysLastSelection(cursorAlway: Boolean) {
        notSelection = cursorAlway
    }
}
