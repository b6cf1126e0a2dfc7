package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one suggested hour cell, which holds a single TextView.
 */
public final class CellSuggestedHourBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSuggestedHour;

  /**
   * The root is a LinearLayout, so getRoot returns that same container.
   */
  public CellSuggestedHourBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSuggestedHour) {
    this.rootView = rootView;
    this.tvSuggestedHour = tvSuggestedHour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
