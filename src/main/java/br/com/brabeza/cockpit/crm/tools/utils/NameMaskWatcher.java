/*
 * Only afterTextChanged acts. Once the field holds a non-blank character, it clears the layout's
 * error message and hides the error area. The other two callbacks are left empty.
 */
package br.com.brabeza.cockpit.crm.tools.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/** Clears the error of a name field as soon as something is typed in it. */
public class NameMaskWatcher implements TextWatcher {
    private final TextInputLayout layout;

    public NameMaskWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace alone, such as "  ", trims to length 0 and keeps the error. A null layout
        // makes the watcher do nothing.
        if (layout != null && s.toString().trim().length() > 0) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        }
    }
}
