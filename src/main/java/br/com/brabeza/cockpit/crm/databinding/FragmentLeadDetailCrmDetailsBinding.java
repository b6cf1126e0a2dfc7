/*
 * Gives typed access to the fragment_lead_detail_crm_details layout, a LinearLayout root with one
 * RecyclerView. Both inflate overloads end in bind, which looks the list up under the root and
 * builds the binding.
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

public final class FragmentLeadDetailCrmDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field name and the view id differ in style: bind looks this view up as
   * activity_recycler_view, so renaming the field leaves the lookup unchanged.
   */
  @NonNull
  public final RecyclerView activityRecyclerView;

  public FragmentLeadDetailCrmDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerView) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadDetailCrmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadDetailCrmDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lead_detail_crm_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadDetailCrmDetailsBinding bind(@NonNull View rootView) {
    // findViewById searches only below this root, so other layouts that reuse the same id do not
    // interfere.
    return new FragmentLeadDetailCrmDetailsBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.activity_recycler_view));
  }
}
