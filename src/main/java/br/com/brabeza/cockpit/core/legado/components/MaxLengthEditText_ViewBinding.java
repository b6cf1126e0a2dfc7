/*
 * Assigns MaxLengthEditText's input field, counter and caption views by resource id. Each is cast
 * to its declared type.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MaxLengthEditText_ViewBinding implements Unbinder {
    /**
     * All three ids must be present in the source tree. The input must be an EditText and the
     * other two must be TextViews; otherwise findRequiredView or castView throws, naming the
     * field. The constructor's filter and watcher setup relies on these fields being filled.
     */
    public MaxLengthEditText_ViewBinding(MaxLengthEditText target, View source) {
        target.inputText = Utils.castView(Utils.findRequiredView(source, R.id.maxLength_input_edittext, "field 'inputText'"), R.id.maxLength_input_edittext, "field 'inputText'", EditText.class);
        target.countTextView = Utils.castView(Utils.findRequiredView(source, R.id.maxLength_input_count, "field 'countTextView'"), R.id.maxLength_input_count, "field 'countTextView'", TextView.class);
        target.captionTextView = Utils.castView(Utils.findRequiredView(source, R.id.maxLength_input_caption, "field 'captionTextView'"), R.id.maxLength_input_caption, "field 'captionTextView'", TextView.class);
    }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
