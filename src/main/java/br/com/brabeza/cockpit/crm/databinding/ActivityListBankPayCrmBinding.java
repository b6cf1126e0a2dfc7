/*
 * Binds activity_list_bank_pay_crm: a ConstraintLayout root with a RecyclerView and a toolbar. It
 * is created by inflate, which delegates to bind, or by bind over an existing tree. The
 * constructor takes the RecyclerView before the toolbar, matching bind's argument order.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityListBankPayCrmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name recylerViewBank matches its layout id exactly, so any rename must change both.
   */
  @NonNull
  public final RecyclerView recylerViewBank;

  @NonNull
  public final Toolbar toolbarBank;

  public ActivityListBankPayCrmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recylerViewBank, @NonNull Toolbar toolbarBank) {
    this.rootView = rootView;
    this.recylerViewBank = recylerViewBank;
    this.toolbarBank = toolbarBank;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBankPayCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBankPayCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_bank_pay_crm, parent, false);
    // attachToParent true needs a non-null parent; the view is then added with the params computed
    // from that parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBankPayCrmBinding bind(@NonNull View rootView) {
    return new ActivityListBankPayCrmBinding((ConstraintLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.recylerViewBank),
        (Toolbar) rootView.findViewById(R.id.toolbarBank));
  }
}
