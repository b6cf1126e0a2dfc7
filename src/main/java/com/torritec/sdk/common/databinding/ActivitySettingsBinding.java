/*
 * Gives typed access to six child views of the settings screen: four TextViews named as buttons,
 * username and version text, and a NonScrollListView. bind resolves them in a fixed order from the
 * given root, stopping at the first absent one and throwing with that id's resource name;
 * otherwise it wraps them all with the LinearLayout root. inflate builds the tree from
 * activity_settings and delegates to bind.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;
import com.torritec.sdk.common.view.NonScrollListView;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonDelete360Images;

  @NonNull
  public final TextView buttonDeleteAll;

  @NonNull
  public final TextView buttonLogout;

  /**
   * Typed as NonScrollListView, so the view carrying the list id must be that class or a subclass;
   * findChildViewById's result is cast to it in bind and fails with ClassCastException otherwise.
   */
  @NonNull
  public final NonScrollListView list;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView versionSettingsMenu;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonDelete360Images, @NonNull TextView buttonDeleteAll,
      @NonNull TextView buttonLogout, @NonNull NonScrollListView list, @NonNull TextView username,
      @NonNull TextView versionSettingsMenu) {
    this.rootView = rootView;
    this.buttonDelete360Images = buttonDelete360Images;
    this.buttonDeleteAll = buttonDeleteAll;
    this.buttonLogout = buttonLogout;
    this.list = list;
    this.username = username;
    this.versionSettingsMenu = versionSettingsMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so layout params come from parent; addView below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment precedes its lookup, so after a break id names the first missing view.
    missingId: {
      id = R.id.button_delete_360_images;
      TextView buttonDelete360Images = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete360Images == null) {
        break missingId;
      }

      id = R.id.button_delete_all;
      TextView buttonDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAll == null) {
        break missingId;
      }

      id = R.id.button_logout;
      TextView buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.list rather than one from this module's R, so the layout
      // must declare the list with @android:id/list for this lookup to succeed.
      id = android.R.id.list;
      NonScrollListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.version_settings_menu;
      TextView versionSettingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (versionSettingsMenu == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, buttonDelete360Images,
          buttonDeleteAll, buttonLogout, list, username, versionSettingsMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
