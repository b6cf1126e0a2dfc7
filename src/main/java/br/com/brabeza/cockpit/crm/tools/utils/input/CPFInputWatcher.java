/*
 * Each of the three TextWatcher callbacks is passed unchanged to a CPFMaskWatcher built on the
 * same EditText. The buyer form thus gets that watcher's masking under its own type.
 */
package br.com.brabeza.cockpit.crm.tools.utils.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** The CPF/CNPJ mask of the buyer form: the masking of CPFMaskWatcher. */
public final class CPFInputWatcher implements TextWatcher {
    private final CPFMaskWatcher mask;

    public CPFInputWatcher(EditText editText) {
        // The inner watcher is bound to the given EditText, so one instance serves exactly one
        // field.
        this.mask = new CPFMaskWatcher(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mask.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mask.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        mask.afterTextChanged(s);
    }
}
