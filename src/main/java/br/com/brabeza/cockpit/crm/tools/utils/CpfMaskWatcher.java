/*
 * Each edit is reformatted to the CPF mask and then, when a TextInputLayout is given, checked; a
 * null EditText makes the watcher do nothing.
 */
package br.com.brabeza.cockpit.crm.tools.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

/**
 * Masks a CPF as it is typed ("###.###.###-##") and marks the field when 11 digits fail the check
 * digits, or when it is required and left empty.
 */
public class CpfMaskWatcher implements TextWatcher {
    private final EditText editText;
    private final TextInputLayout layout;
    private final boolean required;
    /**
     * True while this watcher writes the masked text back, since setText calls afterTextChanged
     * again.
     */
    private boolean updating;

    public CpfMaskWatcher(EditText editText, TextInputLayout layout, boolean required) {
        this.editText = editText;
        this.layout = layout;
        this.required = required;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating || editText == null) {
            return;
        }
        String masked = MaskEditUtil.replace(s.toString(), "###.###.###-##");
        if (!masked.equals(s.toString())) {
            updating = true;
            editText.setText(masked);
            // Keeps the cursor at the end after the text is replaced.
            editText.setSelection(masked.length());
            updating = false;
        }
        if (layout == null) {
            return;
        }
        String digits = MaskEditUtil.unmask(masked);
        // Partial input is never marked: 10 digits give no error, 11 go through the check digits,
        // and an empty field is marked only when required, with the same invalid-CPF message.
        boolean wrong = (digits.length() == 11 && !CPF.isValid(digits)) || (required && digits.isEmpty());
        layout.setError(wrong ? layout.getContext().getString(R.string.txt_invalid_cpf) : null);
        layout.setErrorEnabled(wrong);
    }
}
