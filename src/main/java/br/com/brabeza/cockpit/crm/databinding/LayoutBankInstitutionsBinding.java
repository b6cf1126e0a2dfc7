/*
 * Binds the layout_bank_institutions layout: a TextView, an inner ConstraintLayout and a plain
 * View under a ConstraintLayout root. inflate builds the tree from that layout and passes it to
 * bind, which resolves each child once by id.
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

public final class LayoutBankInstitutionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final ConstraintLayout constraintClickListenerMarca;

  /**
   * Typed only as View, so callers get no subclass methods without a further cast.
   */
  @NonNull
  public final View divisor0;

  public LayoutBankInstitutionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankText, @NonNull ConstraintLayout constraintClickListenerMarca,
      @NonNull View divisor0) {
    this.rootView = rootView;
    this.bankText = bankText;
    this.constraintClickListenerMarca = constraintClickListenerMarca;
    this.divisor0 = divisor0;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBankInstitutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBankInstitutionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation; the addView below is the only way the root joins parent.
    View root = inflater.inflate(R.layout.layout_bank_institutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBankInstitutionsBinding bind(@NonNull View rootView) {
    // The root and constraintClickListenerMarca are both cast to ConstraintLayout. The View cast
    // on divisor0 adds no runtime check, because findViewById already yields a View.
    return new LayoutBankInstitutionsBinding((ConstraintLayout) rootView,
        (TextView) rootView.findViewById(R.id.bankText),
        (ConstraintLayout) rootView.findViewById(R.id.constraintClickListenerMarca),
        (View) rootView.findViewById(R.id.divisor0));
  }
}
