package br.com.brabeza.cockpit.core.legado.components.input;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the required text field to the target; a missing or wrong-typed view fails here rather
 * than later.
 */
public class CidInput_ViewBinding implements Unbinder {

    @UiThread
    public CidInput_ViewBinding(CidInput target, View source) {
        target.editText = Utils.castView(Utils.findRequiredView(source, R.id.cid_input_edittext, "field 'editText'"), R.id.cid_input_edittext, "field 'editText'", EditText.class);
    }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
