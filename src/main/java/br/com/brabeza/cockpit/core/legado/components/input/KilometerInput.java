/*
 * Holds a bound EditText for a mileage number and a bound TextView label, and reads the number
 * back as an int with dot separators ignored.
 */
package br.com.brabeza.cockpit.core.legado.components.input;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;

import java.util.regex.Pattern;

public class KilometerInput extends LinearLayout {

    @BindView(R.id.kilemeter_input_edittext)
    protected EditText editText;
    @BindView(R.id.kilometer_input_km_label)
    protected TextView kmLabel;

    protected KilometerInput(){
        super(null);
    }

    public EditText getEditText() {
        return editText;
    }

    public int getMileage(){
        try {
            // Pattern.quote makes the dot literal for replaceAll, so '12.500' reads as 12500,
            // while commas or other text fail and give 0.
            return Integer.parseInt(editText.getText().toString().replaceAll(Pattern.quote("."), ""));
        }catch (Exception e){
            return 0;
        }
    }

    public void setKmLabel(String km){
        this.kmLabel.setText(km);
    }

    public void setMileageValue(int mileage){
        editText.setText(String.valueOf(mileage));
    }

}
