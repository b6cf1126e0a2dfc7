/*
 * Assigns the edit text and price label fields of a PriceInput from an inflated view tree,
 * matching each by resource id and casting it to the field's type.
 */
package br.com.brabeza.cockpit.core.legado.components.input;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PriceInput_ViewBinding implements Unbinder {

    @UiThread
    public PriceInput_ViewBinding(PriceInput target, View source) {
        // Both lookups throw if their id is missing from source or holds a view of another class.
        target.editText = Utils.castView(Utils.findRequiredView(source, R.id.price_input_edittext, "field 'editText'"), R.id.price_input_edittext, "field 'editText'", EditText.class);
        target.textViewPrice = Utils.castView(Utils.findRequiredView(source, R.id.tvPrice, "field 'textViewPrice'"), R.id.tvPrice, "field 'textViewPrice'", TextView.class); }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
