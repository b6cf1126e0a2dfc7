/*
 * Binds the layout cell_inbox_crm, a LinearLayout root containing another LinearLayout and a
 * TextView. inflate creates the tree and delegates to bind, which resolves the two children by id
 * beneath the root.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellInboxCrmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout found by id beneath the root, separate from rootView even though both share a
   * type.
   */
  @NonNull
  public final LinearLayout LinearLayoutCellInbox;

  @NonNull
  public final TextView cellInboxTitleCrm;

  /**
   * Both LinearLayout parameters share a type, so their order must match the order in which bind
   * passes them.
   */
  public CellInboxCrmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutCellInbox, @NonNull TextView cellInboxTitleCrm) {
    this.rootView = rootView;
    this.LinearLayoutCellInbox = LinearLayoutCellInbox;
    this.cellInboxTitleCrm = cellInboxTitleCrm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellInboxCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellInboxCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind gets this layout's root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_inbox_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellInboxCrmBinding bind(@NonNull View rootView) {
    return new CellInboxCrmBinding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.LinearLayoutCellInbox),
        (TextView) rootView.findViewById(R.id.cellInboxTitleCrm));
  }
}
