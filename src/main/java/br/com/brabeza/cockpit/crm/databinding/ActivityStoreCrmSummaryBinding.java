package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This binding exposes only its root LinearLayout, and no child view of this layout has a field
 * here.
 */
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

}
