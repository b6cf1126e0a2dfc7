/*
 * Exposes the views of the activity_buyer_data_crm layout, a ConstraintLayout root that includes
 * two nested layouts. Besides plain widgets, it holds two nested binding objects, so views inside
 * the included layouts are reached as iInternationalRegistration.x or includeBuyerEdit.x rather
 * than as fields of this class.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityBuyerDataCrmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button editClientButton;

  /**
   * Nested binding for an included layout, built in bind from the include's id.
   */
  @NonNull
  public final IncludeInternationalRegistrationBinding iInternationalRegistration;

  @NonNull
  public final IncludeVisibleEditBuyerBinding includeBuyerEdit;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbarBuyer;

  public ActivityBuyerDataCrmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button editClientButton,
      @NonNull IncludeInternationalRegistrationBinding iInternationalRegistration,
      @NonNull IncludeVisibleEditBuyerBinding includeBuyerEdit,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbarBuyer) {
    this.rootView = rootView;
    this.editClientButton = editClientButton;
    this.iInternationalRegistration = iInternationalRegistration;
    this.includeBuyerEdit = includeBuyerEdit;
    this.scrollView = scrollView;
    this.toolbarBuyer = toolbarBuyer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyerDataCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyerDataCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached first; when attachToParent is true, the root is then added to parent,
    // which must not be null in that case.
    View root = inflater.inflate(R.layout.activity_buyer_data_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyerDataCrmBinding bind(@NonNull View rootView) {
    // The two include ids are looked up here, and the view for each is passed to its nested
    // class's bind without a cast at this level; the other four children are cast directly.
    return new ActivityBuyerDataCrmBinding((ConstraintLayout) rootView,
        (Button) rootView.findViewById(R.id.editClientButton),
        IncludeInternationalRegistrationBinding.bind(rootView.findViewById(R.id.iInternationalRegistration)),
        IncludeVisibleEditBuyerBinding.bind(rootView.findViewById(R.id.includeBuyerEdit)),
        (ScrollView) rootView.findViewById(R.id.scrollView),
        (Toolbar) rootView.findViewById(R.id.toolbarBuyer));
  }
}
