/*
 * Binds the layout cell_suggested_hour, exposing its LinearLayout root and one TextView. inflate
 * builds the tree and delegates to bind, which casts the root and finds the text view by id. bind
 * alone can wrap a tree inflated elsewhere.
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

public final class CellSuggestedHourBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSuggestedHour;

  public CellSuggestedHourBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSuggestedHour) {
    this.rootView = rootView;
    this.tvSuggestedHour = tvSuggestedHour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static CellSuggestedHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSuggestedHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if any, only lends layout params. Attaching happens afterwards so that bind receives
    // the LinearLayout root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_suggested_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSuggestedHourBinding bind(@NonNull View rootView) {
    return new CellSuggestedHourBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.tvSuggestedHour));
  }
}
