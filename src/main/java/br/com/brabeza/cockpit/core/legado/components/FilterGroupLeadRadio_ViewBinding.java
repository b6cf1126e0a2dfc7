/*
 * Assigns FilterGroupLeadRadio's title view and RadioGroup by resource id. Each found view is cast
 * to the type its field declares.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.RadioGroup;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterGroupLeadRadio_ViewBinding implements Unbinder {
    /**
     * Both ids must exist in the source tree, and the views must have the expected types.
     * Otherwise findRequiredView or castView throws, naming the field.
     */
    public FilterGroupLeadRadio_ViewBinding(FilterGroupLeadRadio target, View source) {
        target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.filter_group_radio_title, "field 'titleTextView'"), R.id.filter_group_radio_title, "field 'titleTextView'", CustomTextView.class);
        target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.filter_group_radio_container, "field 'radioGroup'"), R.id.filter_group_radio_container, "field 'radioGroup'", RadioGroup.class);
    }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
