/*
 * Assigns HomeSubHeader's found and stored text views by resource id. Both are cast to
 * CustomTextView.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeSubHeader_ViewBinding implements Unbinder {
    /**
     * Each lookup is required, so a missing id throws in findRequiredView. A view that is not a
     * CustomTextView throws in castView, and the quoted field name appears in both errors.
     */
    public HomeSubHeader_ViewBinding(HomeSubHeader target, View source) {
        target.foundTextView = Utils.castView(Utils.findRequiredView(source, R.id.home_sub_header_found_text, "field 'foundTextView'"), R.id.home_sub_header_found_text, "field 'foundTextView'", CustomTextView.class);
        target.storedTextView = Utils.castView(Utils.findRequiredView(source, R.id.home_sub_header_stored_text, "field 'storedTextView'"), R.id.home_sub_header_stored_text, "field 'storedTextView'", CustomTextView.class);
    }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
