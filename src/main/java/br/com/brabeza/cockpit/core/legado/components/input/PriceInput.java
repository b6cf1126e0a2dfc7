/*
 * Holds a bound EditText for a money amount and a bound label; the amount is parsed with ',' as
 * decimal separator and written with two fixed decimals.
 */
package br.com.brabeza.cockpit.core.legado.components.input;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

public class PriceInput extends LinearLayout {

    @BindView(R.id.price_input_edittext)
    protected EditText editText;
    @BindView(R.id.tvPrice)
    protected TextView textViewPrice;


    protected PriceInput(){
        super(null);
    }

    public EditText getEditText() {
        return editText;
    }

    public double getPrice(){

        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance();
        // Only the decimal separator is overridden and grouping keeps the default locale's symbol,
        // so with pt-BR symbols '1.500,50' reads as 1500.5.
        otherSymbols.setDecimalSeparator(',');

        NumberFormat nf = new DecimalFormat("##,##0.00", otherSymbols);

        try {
            // Empty text throws ParseException and gives 0, and any non-numeric text after the
            // number is ignored.
            Number n = nf.parse(editText.getText().toString());
            return n.doubleValue();
        } catch (ParseException e) {
            return 0;
        }

    }

    public void setLabelPrice(String text){
        this.textViewPrice.setText(text);
    }

    public void setPrice(Double price){
        // A null price is rejected by format; under pt-BR symbols, 1500.5 is written as
        // '1.500,50'.
        editText.setText(new DecimalFormat("##,##0.00").format(price));
    }

}
