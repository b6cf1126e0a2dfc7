/*
 * Assigns LeadsSubHeader's count text view and divider by resource id. The divider is cast to
 * RelativeLayout.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.RelativeLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LeadsSubHeader_ViewBinding implements Unbinder {
    /**
     * Each view must be present and of the expected type. Otherwise findRequiredView or castView
     * throws, naming the field whose binding failed.
     */
    public LeadsSubHeader_ViewBinding(LeadsSubHeader target, View source) {
        target.foundTextView = Utils.castView(Utils.findRequiredView(source, R.id.leads_sub_header_found_text, "field 'foundTextView'"), R.id.leads_sub_header_found_text, "field 'foundTextView'", CustomTextView.class);
        target.foundTextViewDivisor = Utils.castView(Utils.findRequiredView(source, R.id.leads_sub_header_found_text_divisor, "field 'foundTextViewDivisor'"), R.id.leads_sub_header_found_text_divisor, "field 'foundTextViewDivisor'", RelativeLayout.class);
    }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
