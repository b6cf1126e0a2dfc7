package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a bank list screen with a toolbar and a RecyclerView under a ConstraintLayout root.
 * The field name recylerViewBank is used as spelled.
 */
public final class ActivityListBankPayCrmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
}
