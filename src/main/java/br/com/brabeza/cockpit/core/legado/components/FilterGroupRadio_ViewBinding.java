/*
 * Assigns FilterGroupRadio's title view and RadioGroup by looking up their resource ids. Each
 * found view is cast to its field type.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.RadioGroup;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterGroupRadio_ViewBinding implements Unbinder {
    /**
     * A missing id makes findRequiredView throw, and a view of another type makes castView throw.
     * Both messages name the affected field.
     */
    public FilterGroupRadio_ViewBinding(FilterGroupRadio target, View source) {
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
