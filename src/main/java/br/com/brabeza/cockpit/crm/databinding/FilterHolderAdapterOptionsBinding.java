/*
 * Gives typed access to the views of the filter_holder_adapter_options layout: a ConstraintLayout
 * root, an inner ConstraintLayout and a TextView. Both inflate methods create the view tree and
 * then call bind. bind finds each child by id under the root and casts it, and it can also be
 * called directly on a root that was inflated elsewhere.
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

public final class FilterHolderAdapterOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClickListenerMarcaRadioButton;

  @NonNull
  public final TextView tvBrandRadioButton;

  public FilterHolderAdapterOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClickListenerMarcaRadioButton,
      @NonNull TextView tvBrandRadioButton) {
    this.rootView = rootView;
    this.clClickListenerMarcaRadioButton = clClickListenerMarcaRadioButton;
    this.tvBrandRadioButton = tvBrandRadioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterHolderAdapterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout parameters unresolved, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterHolderAdapterOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than the parent,
    // which is what bind needs. Attaching is then done by hand, and passing true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.filter_holder_adapter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterHolderAdapterOptionsBinding bind(@NonNull View rootView) {
    return new FilterHolderAdapterOptionsBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.clClickListenerMarcaRadioButton),
        (TextView) rootView.findViewById(R.id.tvBrandRadioButton));
  }
}
