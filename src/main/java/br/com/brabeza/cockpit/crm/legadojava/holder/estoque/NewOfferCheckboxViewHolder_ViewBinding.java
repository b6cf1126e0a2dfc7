/*
 * Binds the checkbox field of NewOfferCheckboxViewHolder and attaches a click listener that calls
 * onCheckboxClicked. unbind nulls the field and removes that listener. The binding may be unbound
 * once only.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;

import br.com.brabeza.cockpit.core.legado.components.CustomCheckBox;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewOfferCheckboxViewHolder_ViewBinding implements Unbinder {
  private NewOfferCheckboxViewHolder target;

  /**
   * Separate reference to the bound view, kept so unbind can detach the listener even though the
   * holder's field is nulled first.
   */
  private View checkBoxView;

  public NewOfferCheckboxViewHolder_ViewBinding(final NewOfferCheckboxViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cell_new_offer_checkbox, "field 'checkBox' and method 'onCheckboxClicked'");
    target.checkBox = Utils.castView(view, R.id.cell_new_offer_checkbox, "field 'checkBox'", CustomCheckBox.class);
    checkBoxView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps reach
    // onCheckboxClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckboxClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewOfferCheckboxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;

    // Removing the listener drops the anonymous class's reference to target.
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
  }
}
