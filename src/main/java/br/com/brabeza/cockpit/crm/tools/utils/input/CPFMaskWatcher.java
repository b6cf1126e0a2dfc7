package br.com.brabeza.cockpit.crm.tools.utils.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Masks digits as a CPF (11 digits) or, past 11 digits, as a CNPJ, rewriting the field on each
 * change and moving the cursor to the end.
 */
public final class CPFMaskWatcher implements TextWatcher {
    public boolean isUpdating;
    public final EditText editText;
    public String old;

    public CPFMaskWatcher(EditText editText) {
        this.editText = editText;
        this.old = "";
    }

    @Override
    public void beforeTextChanged (CharSequence s, int start, int count, int after){}

    @Override
    public void onTextChanged (CharSequence s, int start, int before, int count){
        String str = s.toString();
        String phone = str.replaceAll("[^0-9]*", "");

        String mask;
        if (phone.length()>11){
            mask = "##.###.###/####-##";
        }else {
            mask = "###.###.###-##";
        }

        switch (phone.length()) {
            case 11:
                mask = "###.###.###-##";
                break;
            case 14:
                mask = "##.###.###/####-##";
                break;

        }

        // This part hides the propagation of the code when setting the mask in the EditText
        if (isUpdating) {
            old = phone;
            isUpdating = false;
            return;
        }

        String masked = "";
        int k = 0;
        for (int i = 0; i < mask.length(); i++) {
            char m = mask.charAt(i);
            // Literal mask characters are added when digits grew, or otherwise when not every
            // digit is placed yet, so deleting does not leave a trailing separator.
            if ((m != '#' && phone.length() > old.length()) || (m != '#' && phone.length() <= old.length() && phone.length() !=
                    k)) {
                masked += m;
                continue;
            }

            // Running out of digits ends the string early, e.g. "1234" gives "123.4".
            try {
                masked += phone.charAt(k);
            } catch (Exception e) {
                break;
            }
            k++;
        }

        isUpdating = true;
        editText.setText(masked);
        editText.setSelection(masked.length());
    }

    @Override
    public void afterTextChanged (Editable s){}
}
