/*
 * On every edit, afterTextChanged rebuilds the text from its digits, keeps at most eight and puts
 * '/' before the third and fifth. It writes the result back only when it differs, and the updating
 * flag stops that write from re-entering. isValidBirthday is static and separate from this
 * watcher.
 */
package br.com.brabeza.cockpit.crm.tools.utils.input;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Masks a date as it is typed ("dd/MM/yyyy"); isValidBirthday tells a real past date of a living
 * person (at most 120 years back) from anything else.
 */
public final class DateInputWatcher implements TextWatcher {
    private boolean updating;

    public static boolean isValidBirthday(String text) {
        // Only a complete 10-character entry is parsed, so a partial "12/05" is false.
        if (text == null || text.length() != 10) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Strict parsing rejects a date such as 31/02/2000 instead of rolling it into March.
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            Calendar oldest = Calendar.getInstance();
            oldest.add(Calendar.YEAR, -120);
            return date != null && date.before(new Date()) && date.after(oldest.getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder masked = new StringBuilder();
        // Tracing the loop, "250519" gives "25/05/19", and "250519901" drops its ninth digit to
        // give "25/05/1990".
        for (int i = 0; i < digits.length() && i < 8; i++) {
            if (i == 2 || i == 4) {
                masked.append('/');
            }
            masked.append(digits.charAt(i));
        }
        if (!masked.toString().equals(s.toString())) {
            // s.replace calls this watcher again at once. The flag makes that nested call return
            // before it masks a second time.
            updating = true;
            s.replace(0, s.length(), masked);
            updating = false;
        }
    }
}
