/*
 * Gives typed access to the fragment_my_financings layout: a CoordinatorLayout root with a
 * RecyclerView, a SwipeRefreshLayout, a placeholder ConstraintLayout, an EmptyStateView, a fab
 * menu with two buttons and a TextView. Both inflate overloads create the tree and call bind,
 * which finds each child by id below the root and passes them positionally to the constructor.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.tools.EmptyStateView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentMyFinancingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final SwipeRefreshLayout activitySwipeRefreshLayout;

  @NonNull
  public final ConstraintLayout clPlaceholderSelectGroup;

  /**
   * EmptyStateView is a project class from the core tools package; the layout must use it, or a
   * subclass, at id esvEmpty.
   */
  @NonNull
  public final EmptyStateView esvEmpty;

  @NonNull
  public final FloatingActionMenu fab;

  /**
   * The two FloatingActionButtons share a type, so their order in the constructor and in bind must
   * stay aligned. Swapping them compiles but exchanges the views.
   */
  @NonNull
  public final FloatingActionButton icCreateLead;

  @NonNull
  public final FloatingActionButton icIdentifyLead;

  @NonNull
  public final TextView selectStoreNegociation;

  /**
   * Each field is assigned from its parameter, one to one, with no lookup or check here; bind
   * supplies the views.
   */
  public FragmentMyFinancingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView activityRecyclerView,
      @NonNull SwipeRefreshLayout activitySwipeRefreshLayout,
      @NonNull ConstraintLayout clPlaceholderSelectGroup, @NonNull EmptyStateView esvEmpty,
      @NonNull FloatingActionMenu fab, @NonNull FloatingActionButton icCreateLead,
      @NonNull FloatingActionButton icIdentifyLead, @NonNull TextView selectStoreNegociation) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.activitySwipeRefreshLayout = activitySwipeRefreshLayout;
    this.clPlaceholderSelectGroup = clPlaceholderSelectGroup;
    this.esvEmpty = esvEmpty;
    this.fab = fab;
    this.icCreateLead = icCreateLead;
    this.icIdentifyLead = icIdentifyLead;
    this.selectStoreNegociation = selectStoreNegociation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFinancingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFinancingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, inflate returns the root rather than the parent, so bind gets the
    // CoordinatorLayout. The optional addView afterwards throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_my_financings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFinancingsBinding bind(@NonNull View rootView) {
    // The list is found under the snake_case id activity_recycler_view, which other layouts also
    // use; the lookup stays within this root.
    return new FragmentMyFinancingsBinding((CoordinatorLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.activity_recycler_view),
        (SwipeRefreshLayout) rootView.findViewById(R.id.activitySwipeRefreshLayout),
        (ConstraintLayout) rootView.findViewById(R.id.clPlaceholderSelectGroup),
        (EmptyStateView) rootView.findViewById(R.id.esvEmpty),
        (FloatingActionMenu) rootView.findViewById(R.id.fab),
        (FloatingActionButton) rootView.findViewById(R.id.icCreateLead),
        (FloatingActionButton) rootView.findViewById(R.id.icIdentifyLead),
        (TextView) rootView.findViewById(R.id.selectStoreNegociation));
  }
}
