/*
 * Gives typed access to the fragment_lead_detail_crm_client layout: a LinearLayout root holding
 * one RecyclerView. bind finds the list by its id under the root and wraps both views in a new
 * binding; the inflate overloads only create the view tree before calling it.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentLeadDetailCrmClientBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityClientRecyclerView;

  public FragmentLeadDetailCrmClientBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityClientRecyclerView) {
    this.rootView = rootView;
    this.activityClientRecyclerView = activityClientRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadDetailCrmClientBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone, and the caller must add it to a hierarchy
    // through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadDetailCrmClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lead_detail_crm_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadDetailCrmClientBinding bind(@NonNull View rootView) {
    // The root cast requires the layout's top view to be a LinearLayout.
    return new FragmentLeadDetailCrmClientBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.activityClientRecyclerView));
  }
}
