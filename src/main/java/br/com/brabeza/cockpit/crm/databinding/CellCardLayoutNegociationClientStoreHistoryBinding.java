/*
 * Binds a store history card. A buy row and a negotiations row are each a RelativeLayout with a
 * number view and a text view, and a LinearLayout holds the text for negotiations in progress. All
 * nine views, root included, go into final fields in one constructor call, and getRoot returns the
 * LinearLayout root.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellCardLayoutNegociationClientStoreHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout storeHistoryBuy;

  @NonNull
  public final TextView storeHistoryBuyNumber;

  @NonNull
  public final TextView storeHistoryBuyText;

  @NonNull
  public final RelativeLayout storeHistoryNegociations;

  /**
   * This block is a LinearLayout with only a text view, unlike the two rows above, which also
   * carry a Number view.
   */
  @NonNull
  public final LinearLayout storeHistoryNegociationsInProgress;

  @NonNull
  public final TextView storeHistoryNegociationsInProgressText;

  @NonNull
  public final TextView storeHistoryNegociationsNumber;

  @NonNull
  public final TextView storeHistoryNegociationsText;

  /**
   * storeHistoryBuyNumber and storeHistoryBuyText are adjacent TextView arguments, and so are the
   * two negotiations ones. Reversing either pair compiles and only swaps what appears on screen.
   */
  public CellCardLayoutNegociationClientStoreHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout storeHistoryBuy, @NonNull TextView storeHistoryBuyNumber,
      @NonNull TextView storeHistoryBuyText, @NonNull RelativeLayout storeHistoryNegociations,
      @NonNull LinearLayout storeHistoryNegociationsInProgress,
      @NonNull TextView storeHistoryNegociationsInProgressText,
      @NonNull TextView storeHistoryNegociationsNumber,
      @NonNull TextView storeHistoryNegociationsText) {
    this.rootView = rootView;
    this.storeHistoryBuy = storeHistoryBuy;
    this.storeHistoryBuyNumber = storeHistoryBuyNumber;
    this.storeHistoryBuyText = storeHistoryBuyText;
    this.storeHistoryNegociations = storeHistoryNegociations;
    this.storeHistoryNegociationsInProgress = storeHistoryNegociationsInProgress;
    this.storeHistoryNegociationsInProgressText = storeHistoryNegociationsInProgressText;
    this.storeHistoryNegociationsNumber = storeHistoryNegociationsNumber;
    this.storeHistoryNegociationsText = storeHistoryNegociationsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCardLayoutNegociationClientStoreHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCardLayoutNegociationClientStoreHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_card_layout_negociation_client_store_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCardLayoutNegociationClientStoreHistoryBinding bind(@NonNull View rootView) {
    return new CellCardLayoutNegociationClientStoreHistoryBinding((LinearLayout) rootView,
        (RelativeLayout) rootView.findViewById(R.id.store_history_buy),
        (TextView) rootView.findViewById(R.id.store_history_buy_number),
        (TextView) rootView.findViewById(R.id.store_history_buy_text),
        (RelativeLayout) rootView.findViewById(R.id.store_history_negociations),
        (LinearLayout) rootView.findViewById(R.id.store_history_negociations_in_progress),
        (TextView) rootView.findViewById(R.id.store_history_negociations_in_progress_text),
        (TextView) rootView.findViewById(R.id.store_history_negociations_number),
        (TextView) rootView.findViewById(R.id.store_history_negociations_text));
  }
}
