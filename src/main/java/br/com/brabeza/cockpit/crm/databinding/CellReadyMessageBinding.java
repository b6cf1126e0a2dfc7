/*
 * Binds the layout cell_ready_message, exposing its ConstraintLayout root and one TextView. Both
 * inflate methods build the tree and end in bind, which casts the root and resolves the text view
 * by id.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellReadyMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReadyMessageTitle;

  public CellReadyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReadyMessageTitle) {
    this.rootView = rootView;
    this.tvReadyMessageTitle = tvReadyMessageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellReadyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellReadyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind sees this layout's root. When attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.cell_ready_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellReadyMessageBinding bind(@NonNull View rootView) {
    // A missing id gives null here, which is passed straight to the constructor.
    return new CellReadyMessageBinding((ConstraintLayout) rootView,
        (TextView) rootView.findViewById(R.id.tvReadyMessageTitle));
  }
}
