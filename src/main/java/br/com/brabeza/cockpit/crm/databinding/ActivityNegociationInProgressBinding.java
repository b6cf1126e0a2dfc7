/*
 * Binds activity_negociation_in_progress: a LinearLayout root, a toolbar, a RecyclerView, a
 * RelativeLayout and a TextView. Creation runs inflate, then bind, then the constructor, or bind
 * alone over an existing tree. Every field is final.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityNegociationInProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Named like the layout, yet typed Toolbar; bind finds it by R.id.activityNegociationInProgress.
   */
  @NonNull
  public final Toolbar activityNegociationInProgress;

  @NonNull
  public final RecyclerView listNegociationInProgress;

  /**
   * The RelativeLayout and txtQtdNegociationsInProgress are separate views with separate ids, so
   * changing this one's visibility leaves the TextView alone unless the TextView is its child in
   * the layout.
   */
  @NonNull
  public final RelativeLayout qtdNegociationsInProgress;

  @NonNull
  public final TextView txtQtdNegociationsInProgress;

  public ActivityNegociationInProgressBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityNegociationInProgress,
      @NonNull RecyclerView listNegociationInProgress,
      @NonNull RelativeLayout qtdNegociationsInProgress,
      @NonNull TextView txtQtdNegociationsInProgress) {
    this.rootView = rootView;
    this.activityNegociationInProgress = activityNegociationInProgress;
    this.listNegociationInProgress = listNegociationInProgress;
    this.qtdNegociationsInProgress = qtdNegociationsInProgress;
    this.txtQtdNegociationsInProgress = txtQtdNegociationsInProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNegociationInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNegociationInProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_negociation_in_progress, parent, false);
    // parent only lends layout params during inflation; it must be non-null if attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNegociationInProgressBinding bind(@NonNull View rootView) {
    // A type mismatch throws ClassCastException; a missing id gives null.
    return new ActivityNegociationInProgressBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityNegociationInProgress),
        (RecyclerView) rootView.findViewById(R.id.listNegociationInProgress),
        (RelativeLayout) rootView.findViewById(R.id.qtdNegociationsInProgress),
        (TextView) rootView.findViewById(R.id.txtQtdNegociationsInProgress));
  }
}
