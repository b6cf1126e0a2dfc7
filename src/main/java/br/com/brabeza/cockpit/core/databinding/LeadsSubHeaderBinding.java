/*
 * Binds a sub-header layout of a LinearLayout root, a CustomTextView and a RelativeLayout, each
 * stored once by the constructor in a public final field, with getRoot returning the root for
 * attaching.
 */
package br.com.brabeza.cockpit.core.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;

public final class LeadsSubHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView leadsSubHeaderFoundText;

  @NonNull
  public final RelativeLayout leadsSubHeaderFoundTextDivisor;

  public LeadsSubHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView leadsSubHeaderFoundText,
      @NonNull RelativeLayout leadsSubHeaderFoundTextDivisor) {
    this.rootView = rootView;
    this.leadsSubHeaderFoundText = leadsSubHeaderFoundText;
    this.leadsSubHeaderFoundTextDivisor = leadsSubHeaderFoundTextDivisor;
  }

  /**
   * Returns the LinearLayout root widened to View, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
