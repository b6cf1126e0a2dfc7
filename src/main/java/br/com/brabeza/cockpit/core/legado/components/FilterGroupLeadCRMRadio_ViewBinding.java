/*
 * Assigns the title and RadioGroup fields of FilterGroupLeadCRMRadio from an inflated view tree.
 * Each view is looked up by its resource id and cast to the field's declared type.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.RadioGroup;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterGroupLeadCRMRadio_ViewBinding implements Unbinder {
    /**
     * Both lookups are required. findRequiredView throws if the id is absent, and castView throws
     * if the view has another type; the quoted field name goes into the error message.
     */
    public FilterGroupLeadCRMRadio_ViewBinding(FilterGroupLeadCRMRadio target, View source) {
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
