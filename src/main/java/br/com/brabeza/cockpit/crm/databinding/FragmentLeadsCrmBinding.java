/*
 * Gives typed access to the fragment_leads_crm layout: a ConstraintLayout root holding a
 * sub-header, two RecyclerViews, a SwipeRefreshLayout, a floating action menu and button from the
 * clans fab library, placeholder containers and a TextView. The inflate overloads create the tree
 * and call bind. bind looks up every child by id, the toolbar included, and passes them in order
 * to the constructor.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.LeadsSubHeader;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentLeadsCrmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * LeadsSubHeader is a project view class; the layout must declare it, or a subclass, at
   * activityLeadsSubHeader.
   */
  @NonNull
  public final LeadsSubHeader activityLeadsSubHeader;

  /**
   * Two RecyclerViews are bound, this one to activity_recycler_view and recyclerViewInbox to a
   * different id, and each is held in its own field.
   */
  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final SwipeRefreshLayout activitySwipeRefreshLayout;

  /**
   * Typed and cast as ConstraintLayout, so the view with id coordinatorLayout must be one.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  /**
   * The menu and the button are separate fields. The button is found by its own id rather than
   * reached through the menu.
   */
  @NonNull
  public final FloatingActionMenu fab;

  @NonNull
  public final FloatingActionButton icFluxoDeLoja;

  @NonNull
  public final FrameLayout placeholder;

  @NonNull
  public final ConstraintLayout placeholderSelectGroup;

  @NonNull
  public final RecyclerView recyclerViewInbox;

  @NonNull
  public final TextView selectStoreNegociation;

  // The toolbar is accepted but not kept in a field.
  public FragmentLeadsCrmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeadsSubHeader activityLeadsSubHeader, @NonNull Toolbar toolbar,
      @NonNull RecyclerView activityRecyclerView,
      @NonNull SwipeRefreshLayout activitySwipeRefreshLayout,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull FloatingActionMenu fab,
      @NonNull FloatingActionButton icFluxoDeLoja, @NonNull FrameLayout placeholder,
      @NonNull ConstraintLayout placeholderSelectGroup,
      @NonNull RecyclerView recyclerViewInbox,
      @NonNull TextView selectStoreNegociation) {
    this.rootView = rootView;
    this.activityLeadsSubHeader = activityLeadsSubHeader;
    this.activityRecyclerView = activityRecyclerView;
    this.activitySwipeRefreshLayout = activitySwipeRefreshLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fab = fab;
    this.icFluxoDeLoja = icFluxoDeLoja;
    this.placeholder = placeholder;
    this.placeholderSelectGroup = placeholderSelectGroup;
    this.recyclerViewInbox = recyclerViewInbox;
    this.selectStoreNegociation = selectStoreNegociation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadsCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadsCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false gives the root the parent's layout parameters while
    // returning the inflated root, not the parent, for bind. A true flag with a null parent throws
    // on addView.
    View root = inflater.inflate(R.layout.fragment_leads_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadsCrmBinding bind(@NonNull View rootView) {
    // The Toolbar lookup still runs and is cast, so a view of another type at id toolbar makes
    // bind throw, even though the binding exposes no toolbar field.
    return new FragmentLeadsCrmBinding((ConstraintLayout) rootView,
        (LeadsSubHeader) rootView.findViewById(R.id.activityLeadsSubHeader),
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (RecyclerView) rootView.findViewById(R.id.activity_recycler_view),
        (SwipeRefreshLayout) rootView.findViewById(R.id.activitySwipeRefreshLayout),
        (ConstraintLayout) rootView.findViewById(R.id.coordinatorLayout),
        (FloatingActionMenu) rootView.findViewById(R.id.fab),
        (FloatingActionButton) rootView.findViewById(R.id.icFluxoDeLoja),
        (FrameLayout) rootView.findViewById(R.id.placeholder),
        (ConstraintLayout) rootView.findViewById(R.id.placeholderSelectGroup),
        (RecyclerView) rootView.findViewById(R.id.recyclerViewInbox),
        (TextView) rootView.findViewById(R.id.selectStoreNegociation));
  }
}
