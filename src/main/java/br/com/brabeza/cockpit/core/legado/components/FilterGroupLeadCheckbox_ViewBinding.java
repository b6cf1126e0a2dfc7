/*
 * Assigns the title and checkbox-container fields of FilterGroupLeadCheckbox by resource id. Each
 * found view is cast to the field's declared type.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.LinearLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterGroupLeadCheckbox_ViewBinding implements Unbinder {
    /**
     * The container is cast to LinearLayout, which the checkbox scan depends on. A missing id or a
     * wrong view type throws here, naming the field in the message.
     */
    public FilterGroupLeadCheckbox_ViewBinding(FilterGroupLeadCheckbox target, View source) {
        target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.filter_group_checkbox_title, "field 'titleTextView'"), R.id.filter_group_checkbox_title, "field 'titleTextView'", CustomTextView.class);
        target.checkBoxContainer = Utils.castView(Utils.findRequiredView(source, R.id.filter_group_checkbox_container, "field 'checkBoxContainer'"), R.id.filter_group_checkbox_container, "field 'checkBoxContainer'", LinearLayout.class);
    }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
