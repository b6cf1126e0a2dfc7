/*
 * Keeps a price field formatted as the R.string.price_input_prefix string, a space, and a whole
 * number grouped in threes with '.', so 12345 becomes "12.345". onTextChanged strips the prefix
 * and separators, regroups the digits and stores the result in texto. afterTextChanged writes the
 * prefix plus texto back into the field with this watcher detached, then puts the cursor at the
 * end. texto is the only hand-off between the two callbacks, so they rely on TextWatcher calling
 * onTextChanged before afterTextChanged.
 */
package br.com.brabeza.cockpit.crm.tools.utils.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import br.com.brabeza.webmotorsrevendedor.production.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Pattern;

public final class NumberTextPriceWatcher implements TextWatcher {
    public String texto;
    public final EditText editText;
    //se obrigatoriamente a segunda casa decimal tem que existir --> (0.00)
    public final boolean hasFractionalPart;

    public final Context context;

    public NumberTextPriceWatcher(EditText editText, Context context) {
        DecimalFormat df = new DecimalFormat("##,##0.00");
        df.setDecimalSeparatorAlwaysShown(true);
        DecimalFormat dfnd = new DecimalFormat("#,##0");
        this.editText = editText;
        // Always false, so every instance uses the whole-number patterns in onTextChanged.
        this.hasFractionalPart = false;
        this.context = context;
    }

    @Override
    public void beforeTextChanged (CharSequence s, int start, int count, int after){

    }

    @Override
    public void onTextChanged (CharSequence sequence, int start, int before, int count){
        // Only the prefix followed by a space is removed. Text that is the bare prefix passes
        // through here and is handled in afterTextChanged.
        texto = sequence.toString().replace(context.getString(R.string.price_input_prefix) + " ", "");
        // The length check keeps the two-character substring in range. A trailing ",0" is dropped,
        // e.g. "1.234,0" becomes "1.234" before the separators are removed.
        if (!hasFractionalPart && !texto.isEmpty() && texto.length() > 1) {
            if (texto.substring(texto.length() - 2, texto.length()).equals(",0")) {
                texto = texto.substring(0, texto.length() - 2);
            }
        }

        // Pattern.quote makes the regex match a literal dot rather than any character. After both
        // lines, typed input is plain digits, e.g. "12.3456" becomes "123456".
        texto = texto.replaceAll(Pattern.quote("."), "");
        texto = texto.replaceAll(Pattern.quote(","), "");

        // The digit count is taken before parsing and picks the pattern, so leading zeros count:
        // "0123" selects "#,###" and formats 123 as "123".
        int i_texto = texto.length();
        if (i_texto > 0) {
            String cInt = "";
            String cDec = "";

            if (i_texto >= 3 && this.hasFractionalPart) {
                //Pegar proximos dois dígitos
                cInt = texto.substring(0, texto.length() - 2);
                cDec = texto.substring(texto.length() - 2, texto.length());
                //Adicionar decimais
                texto = cInt + "." + cDec;
            }

            // Fixes '.' as the grouping mark and ',' as the decimal mark, whatever the device
            // locale.
            DecimalFormatSymbols s = new DecimalFormatSymbols();
            s.setDecimalSeparator(',');
            s.setGroupingSeparator('.');

            try {
                // Parsing drops leading zeros. If non-numeric text is left, the exception is
                // logged and texto keeps the stripped text unformatted.
                double num = Double.parseDouble(texto.replace(context.getString(R.string.price_input_prefix) + " ", ""));

                if (this.hasFractionalPart) {
                        switch (i_texto) {
                            case 1:
                                texto = new DecimalFormat("0", s).format(num);  // 0
                                break;
                            case 2:
                                texto = new DecimalFormat("00", s).format(num);  // 00
                                break;
                            case 3:
                                texto = new DecimalFormat("#.00", s).format(num);  // 0,00
                                break;
                            case 4:
                                texto = new DecimalFormat("##.00", s).format(num);  // 00,00
                                break;
                            case 5:
                                texto = new DecimalFormat("###.00", s).format(num);  // 000,00
                                break;
                            case 6:
                                texto = new DecimalFormat("#,###.00", s).format(num);  // 0.000,00
                                break;
                            case 7:
                                texto = new DecimalFormat("##,###.00", s).format(num);  // 00.000,00
                                break;
                            case 8:
                                texto = new DecimalFormat("###,###.00", s).format(num);  // 000.000,00
                                break;
                            case 9:
                                texto = new DecimalFormat("#,###,###.00", s).format(num);  // 0.000.000,00
                                break;
                            case 10:
                                texto = new DecimalFormat("##,###,###.00", s).format(num);  // 00.000.000,00
                                break;
                            case 11:
                                texto = new DecimalFormat("###,###,###.00", s).format(num);  // 000.000.000,00
                                break;
                            case 12:
                                texto = new DecimalFormat("#,###,###,###.00", s).format(num);  // 0.000.000.000,00
                                break;
                        }
                } else {
                        // Patterns with a comma group the integer part in threes, e.g. 7 digits
                        // "1234567" give "1.234.567". More than 12 digits match no case, so texto
                        // stays as the ungrouped digit string.
                        switch (i_texto) {
                            case 1:
                                texto = new DecimalFormat("#", s).format(num);  // 0
                                break;
                            case 2:
                                texto = new DecimalFormat("##", s).format(num);  // 00
                                break;
                            case 3:
                                texto = new DecimalFormat("###", s).format(num);  // 000
                                break;
                            case 4:
                                texto = new DecimalFormat("#,###", s).format(num);  // 0.000
                                break;
                            case 5:
                                texto = new DecimalFormat("##,###", s).format(num);  // 00.000
                                break;
                            case 6:
                                texto = new DecimalFormat("###,###", s).format(num);  // 000.000
                                break;
                            case 7:
                                texto = new DecimalFormat("#,###,###", s).format(num);  // 0.000.000
                                break;
                            case 8:
                                texto = new DecimalFormat("##,###,###", s).format(num);  // 00.000.000
                                break;
                            case 9:
                                texto = new DecimalFormat("###,###,###", s).format(num);  // 000.000.000
                                break;
                            case 10:
                                texto = new DecimalFormat("#,###,###,###", s).format(num);  // 0.000.000.000
                                break;
                            case 11:
                                texto = new DecimalFormat("##,###,###,###", s).format(num);  // 00.000.000.000
                                break;
                            case 12:
                                texto = new DecimalFormat("###,###,###,###", s).format(num);  // 000.000.000.000
                                break;
                        }
                }




            } catch (Exception e) {
                Log.e("Numero", e.getMessage());
            }

        }
    }

    @Override
    public void afterTextChanged (Editable s){
        // Detached before setText so the watcher does not react to its own rewrite, and attached
        // again afterwards.
        editText.removeTextChangedListener(this);
        // Handles texto left equal to the bare prefix, which onTextChanged does not strip. The
        // field is reset to prefix plus space instead of writing the prefix twice.
        if (texto.equals(context.getString(R.string.price_input_prefix))) {
            editText.setText(context.getString(R.string.price_input_prefix) + " ");
        } else {
            editText.setText(context.getString(R.string.price_input_prefix) + " " + texto);
        }
        // The cursor always goes to the end of the text, including after edits made in the middle.
        editText.setSelection(editText.getText().length());
        editText.addTextChangedListener(this);
    }
}
