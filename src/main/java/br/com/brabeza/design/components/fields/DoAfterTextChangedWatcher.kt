/*
 * Adapts one callback into a TextWatcher that ignores the before-change and on-change events and
 * passes along only the edited text after each change.
 */
package br.com.brabeza.design.components.fields

import android.text.Editable
import android.text.TextWatcher

internal class DoAfterTextChangedWatcher(
    private val callback: (Editable?) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = callback(s)
}
