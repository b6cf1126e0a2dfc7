package br.com.brabeza.cockpit.crm.tools.utils;

import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Masks for documents and phones: in a mask '#' and '9' stand for one digit each, any other
 * character is written as it is. The watchers live in the *MaskWatcher classes.
 */
public final class MaskEditUtil {

    private MaskEditUtil() {
    }

    /** Puts the digits of value into mask, e.g. ("12345678901", "###.###.###-##") gives "123.456.789-01"; stops when the digits run out. */
    public static String replace(String value, String mask) {
        String digits = unmask(value);
        if (mask == null || mask.isEmpty()) {
            return value == null ? "" : value;
        }
        StringBuilder out = new StringBuilder();
        int k = 0;
        for (int i = 0; i < mask.length() && k < digits.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#' || m == '9') {
                out.append(digits.charAt(k++));
            } else {
                out.append(m);
            }
        }
        return out.toString();
    }

    /** Keeps the digits alone: drops the mask characters and a price's currency prefix (callers read the result as a number). */
    public static String unmask(String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("[^0-9]", "");
    }

    public static TextWatcher nameWatcher(TextInputLayout layout) {
        return new NameMaskWatcher(layout);
    }

    public static TextWatcher emailWatcher(String validation, TextInputLayout layout) {
        return new EmailMaskWatcher(validation, layout);
    }

    public static TextWatcher documentWatcher(EditText editText, TextInputLayout layout, boolean required) {
        return new CpfMaskWatcher(editText, layout, required);
    }

    public static TextWatcher maskWatcher(EditText editText, TextInputLayout layout, boolean required) {
        return new CpfMaskWatcher(editText, layout, required);
    }
}
