/*
 * Assigns the two view fields of a KilometerInput from an inflated view tree, matching each by
 * resource id and casting it to the field's type.
 */
package br.com.brabeza.cockpit.core.legado.components.input;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KilometerInput_ViewBinding implements Unbinder {

    @UiThread
    public KilometerInput_ViewBinding(KilometerInput target, View source) {
        // findRequiredView fails if the id is absent from source, and the quoted description names
        // the field in that error.
        target.editText = Utils.castView(Utils.findRequiredView(source, R.id.kilemeter_input_edittext, "field 'editText'"), R.id.kilemeter_input_edittext, "field 'editText'", EditText.class);
        target.kmLabel = Utils.castView(Utils.findRequiredView(source, R.id.kilometer_input_km_label, "field 'kmLabel'"), R.id.kilometer_input_km_label, "field 'kmLabel'", TextView.class);
    }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
