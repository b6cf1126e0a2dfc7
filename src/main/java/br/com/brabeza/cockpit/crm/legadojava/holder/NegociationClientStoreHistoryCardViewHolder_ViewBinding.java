/*
 * Wires the views of a store-history card into the fields of
 * NegociationClientStoreHistoryCardViewHolder and clears them again, following ButterKnife's
 * Unbinder contract. The constructor looks up each view by resource id inside the source view and
 * casts it to the field's type, so it must run after the item layout is inflated. unbind() nulls
 * every field the constructor set, along with the stored target. It may be called once only.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NegociationClientStoreHistoryCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private NegociationClientStoreHistoryCardViewHolder target;

  public NegociationClientStoreHistoryCardViewHolder_ViewBinding(
      NegociationClientStoreHistoryCardViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, and castView throws if the view
    // found is not a RelativeLayout. Either message includes the quoted field name, so a layout
    // mismatch fails at bind time instead of on first use.
    target.store_history_buy = Utils.castView(Utils.findRequiredView(source, R.id.store_history_buy, "field 'store_history_buy'"), R.id.store_history_buy, "field 'store_history_buy'", RelativeLayout.class);
    target.store_history_negociations = Utils.castView(Utils.findRequiredView(source, R.id.store_history_negociations, "field 'store_history_negociations'"), R.id.store_history_negociations, "field 'store_history_negociations'", RelativeLayout.class);
    target.store_history_negociations_in_progress = Utils.castView(Utils.findRequiredView(source, R.id.store_history_negociations_in_progress, "field 'store_history_negociations_in_progress'"), R.id.store_history_negociations_in_progress, "field 'store_history_negociations_in_progress'", LinearLayout.class);
    target.store_history_buy_number = Utils.castView(Utils.findRequiredView(source, R.id.store_history_buy_number, "field 'store_history_buy_number'"), R.id.store_history_buy_number, "field 'store_history_buy_number'", TextView.class);
    target.store_history_negociations_number = Utils.castView(Utils.findRequiredView(source, R.id.store_history_negociations_number, "field 'store_history_negociations_number'"), R.id.store_history_negociations_number, "field 'store_history_negociations_number'", TextView.class);
    target.store_history_negociations_in_progress_text = Utils.castView(Utils.findRequiredView(source, R.id.store_history_negociations_in_progress_text, "field 'store_history_negociations_in_progress_text'"), R.id.store_history_negociations_in_progress_text, "field 'store_history_negociations_in_progress_text'", TextView.class);
    target.store_history_buy_text = Utils.castView(Utils.findRequiredView(source, R.id.store_history_buy_text, "field 'store_history_buy_text'"), R.id.store_history_buy_text, "field 'store_history_buy_text'", TextView.class);
    target.store_history_negociations_text = Utils.castView(Utils.findRequiredView(source, R.id.store_history_negociations_text, "field 'store_history_negociations_text'"), R.id.store_history_negociations_text, "field 'store_history_negociations_text'", TextView.class);
  }

  @Override
  public void unbind() {
    NegociationClientStoreHistoryCardViewHolder target = this.target;
    // The first unbind already nulled target, so any later call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes the holder drop its references to the card's views. Code that
    // touches them after unbind gets null.
    target.store_history_buy = null;
    target.store_history_negociations = null;
    target.store_history_negociations_in_progress = null;
    target.store_history_buy_number = null;
    target.store_history_negociations_number = null;
    target.store_history_negociations_in_progress_text = null;
    target.store_history_buy_text = null;
    target.store_history_negociations_text = null;
  }
}
