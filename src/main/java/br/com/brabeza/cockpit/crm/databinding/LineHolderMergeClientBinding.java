/*
 * Binds line_holder_merge_client: two TextViews under a LinearLayout root. inflate builds the
 * tree, and bind resolves both children by id once and stores them in final fields.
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

public final class LineHolderMergeClientBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView valueText;

  /**
   * Parameter order is keyText, then valueText, and must match bind's argument order; both are
   * TextView, so a swap would compile.
   */
  public LineHolderMergeClientBinding(@NonNull LinearLayout rootView, @NonNull TextView keyText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.keyText = keyText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineHolderMergeClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineHolderMergeClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent is used only to compute layout params.
    View root = inflater.inflate(R.layout.line_holder_merge_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineHolderMergeClientBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new LineHolderMergeClientBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.keyText),
        (TextView) rootView.findViewById(R.id.valueText));
  }
}
