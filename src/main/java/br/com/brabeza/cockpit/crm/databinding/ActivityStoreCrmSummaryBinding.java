/*
 * Wraps the layout activity_store_crm_summary and exposes only its LinearLayout root, since no
 * child views are bound. Both inflate methods funnel into bind, which just casts the given view; a
 * root of any other type makes that cast throw ClassCastException.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityStoreCrmSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityStoreCrmSummaryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreCrmSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreCrmSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root; attaching is done afterwards,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_crm_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreCrmSummaryBinding bind(@NonNull View rootView) {
    return new ActivityStoreCrmSummaryBinding((LinearLayout) rootView);
  }
}
