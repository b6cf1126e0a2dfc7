/*
 * Wraps the activity_profile layout through its LinearLayout root alone; no child views are bound.
 * The inflate methods create the view and defer to bind, whose only work is the root cast.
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

public final class ActivityProfileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ActivityProfileBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when rootView is not a LinearLayout, which means the view came
    // from some other layout.
    return new ActivityProfileBinding((LinearLayout) rootView);
  }
}
