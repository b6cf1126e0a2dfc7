/*
 * Gives typed access to the fragment_my_activities_crm layout: a CoordinatorLayout root containing
 * a SwipeRefreshLayout, a RecyclerView, a TextView and several containers. The inflate overloads
 * build the tree and delegate to bind, which finds each child by id under the root and passes them
 * in constructor order.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentMyActivitiesCrmBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout dateIndicator;

  /**
   * lessYear and moreYear are both ConstraintLayouts, so swapping them in bind or in the
   * constructor would compile without error.
   */
  @NonNull
  public final ConstraintLayout lessYear;

  @NonNull
  public final RecyclerView listMyActivitiesCRM;

  @NonNull
  public final TextView monthYearText;

  @NonNull
  public final ConstraintLayout moreYear;

  /**
   * placeholder is a LinearLayout here, while another binding in this package uses the same id for
   * a FrameLayout. This works because each lookup searches only its own root.
   */
  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentMyActivitiesCrmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout dateIndicator, @NonNull ConstraintLayout lessYear,
      @NonNull RecyclerView listMyActivitiesCRM, @NonNull TextView monthYearText,
      @NonNull ConstraintLayout moreYear, @NonNull LinearLayout placeholder,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.dateIndicator = dateIndicator;
    this.lessYear = lessYear;
    this.listMyActivitiesCRM = listMyActivitiesCRM;
    this.monthYearText = monthYearText;
    this.moreYear = moreYear;
    this.placeholder = placeholder;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyActivitiesCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyActivitiesCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, the return value stays the CoordinatorLayout root that bind
    // expects. Attaching, when requested, is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_activities_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyActivitiesCrmBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so bind throws ClassCastException at the root cast
    // first if the root is not a CoordinatorLayout.
    return new FragmentMyActivitiesCrmBinding((CoordinatorLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.dateIndicator),
        (ConstraintLayout) rootView.findViewById(R.id.lessYear),
        (RecyclerView) rootView.findViewById(R.id.listMyActivitiesCRM),
        (TextView) rootView.findViewById(R.id.monthYearText),
        (ConstraintLayout) rootView.findViewById(R.id.moreYear),
        (LinearLayout) rootView.findViewById(R.id.placeholder),
        (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout));
  }
}
