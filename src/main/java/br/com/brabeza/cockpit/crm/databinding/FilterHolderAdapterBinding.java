/*
 * Binds the layout filter_holder_adapter: a ConstraintLayout root with an inner ConstraintLayout,
 * a plain View and two TextViews. inflate builds the tree and delegates to bind, which resolves
 * each child by id under the root and passes them to the constructor.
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

public final class FilterHolderAdapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout, separate from rootView though both share a type; the order of the
   * two in bind must match the constructor.
   */
  @NonNull
  public final ConstraintLayout constraintClickListenerMarca;

  /**
   * divisor0 is also an id in ChannelsHolderAdapterListBinding. Each binding searches only its own
   * root, so the two never share a view.
   */
  @NonNull
  public final View divisor0;

  @NonNull
  public final TextView textMarca;

  @NonNull
  public final TextView textViewFilterIfExists;

  public FilterHolderAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintClickListenerMarca, @NonNull View divisor0,
      @NonNull TextView textMarca, @NonNull TextView textViewFilterIfExists) {
    this.rootView = rootView;
    this.constraintClickListenerMarca = constraintClickListenerMarca;
    this.divisor0 = divisor0;
    this.textMarca = textMarca;
    this.textViewFilterIfExists = textViewFilterIfExists;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterHolderAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterHolderAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching after inflation keeps this layout's root as what bind receives; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_holder_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterHolderAdapterBinding bind(@NonNull View rootView) {
    return new FilterHolderAdapterBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.constraintClickListenerMarca),
        (View) rootView.findViewById(R.id.divisor0),
        (TextView) rootView.findViewById(R.id.textMarca),
        (TextView) rootView.findViewById(R.id.textViewFilterIfExists));
  }
}
