/*
 * Binds activity_lead_details_list_sellers to a LinearLayout root, a toolbar and a plain ListView
 * rather than a RecyclerView, so callers feed the list through an android.widget adapter. Access
 * goes through inflate or bind, then through the public final fields.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityLeadDetailsListSellersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityLeadToolbar;

  /**
   * Bound by R.id.list; bind checks only the cast, so a layout without that id leaves this field
   * null.
   */
  @NonNull
  public final ListView list;

  public ActivityLeadDetailsListSellersBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityLeadToolbar, @NonNull ListView list) {
    this.rootView = rootView;
    this.activityLeadToolbar = activityLeadToolbar;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeadDetailsListSellersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeadDetailsListSellersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lead_details_list_sellers, parent, false);
    // The caller must supply a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeadDetailsListSellersBinding bind(@NonNull View rootView) {
    return new ActivityLeadDetailsListSellersBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityLeadToolbar),
        (ListView) rootView.findViewById(R.id.list));
  }
}
