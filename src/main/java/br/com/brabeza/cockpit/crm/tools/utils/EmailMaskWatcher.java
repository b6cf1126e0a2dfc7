/*
 * Only marks the field; the text itself is never changed, and without a TextInputLayout the
 * watcher does nothing.
 */
package br.com.brabeza.cockpit.crm.tools.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

/**
 * Checks an e-mail as it is typed, with the country's validation pattern when one is given, else
 * Android's e-mail pattern; an empty field is not marked.
 */
public class EmailMaskWatcher implements TextWatcher {
    private final String validation;
    private final TextInputLayout layout;

    public EmailMaskWatcher(String validation, TextInputLayout layout) {
        this.validation = validation;
        this.layout = layout;
    }

    /**
     * A non-empty validation is a regex that must match the whole text; an empty or null one falls
     * back to Patterns.EMAIL_ADDRESS.
     */
    public static boolean isValid(String email, String validation) {
        if (validation != null && !validation.isEmpty()) {
            return email.matches(validation);
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (layout == null) {
            return;
        }
        // Leading and trailing spaces are ignored before the check.
        String email = s.toString().trim();
        boolean wrong = !email.isEmpty() && !isValid(email, validation);
        layout.setError(wrong ? layout.getContext().getString(R.string.txt_invalid_email) : null);
        // Disabling the error when the text is valid or empty removes both the message and the
        // space kept for it.
        layout.setErrorEnabled(wrong);
    }
}
