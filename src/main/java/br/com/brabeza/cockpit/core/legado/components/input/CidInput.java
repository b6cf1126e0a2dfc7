/*
 * Holds a bound EditText of whole numbers, reading and writing its text as an int.
 */
package br.com.brabeza.cockpit.core.legado.components.input;

import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;

public class CidInput extends LinearLayout {

    @BindView(R.id.cid_input_edittext)
    protected EditText editText;

    protected CidInput(){
        super(null);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Any parse failure, such as empty text, non-digits or a value beyond int range, returns 0.
     */
    public int getCid(){
        try {
            return Integer.parseInt(editText.getText().toString());
        }catch (Exception e){
            return 0;
        }
    }

    public void setCidValue(int cid){
        editText.setText(String.valueOf(cid));
    }

}
