/*
 * Holds direct references to the views of a menu wrapper layout: a CustomMenu, two text views and
 * a button, all inside a LinearLayout root. A caller builds the binding once with every view and
 * then reads the public final fields instead of looking the views up again, and getRoot hands the
 * root to whatever attaches the layout.
 */
package br.com.brabeza.cockpit.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.CustomMenu;

public final class CustomMenuWrapperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomMenu activityHomeCustomMenu;

  @NonNull
  public final TextView activityHomeUserEmail;

  @NonNull
  public final TextView activityHomeUserName;

  @NonNull
  public final Button activityStoreName;

  /**
   * Views are passed by position, and the two TextView arguments share a type, so swapping them
   * still compiles.
   */
  public CustomMenuWrapperBinding(@NonNull LinearLayout rootView,
      @NonNull CustomMenu activityHomeCustomMenu, @NonNull LinearLayout activityHomeUserDataWrapper,
      @NonNull TextView activityHomeUserEmail, @NonNull TextView activityHomeUserName,
      @NonNull Button activitySelectStore) {
    this.rootView = rootView;
    this.activityHomeCustomMenu = activityHomeCustomMenu;
    this.activityHomeUserEmail = activityHomeUserEmail;
    this.activityHomeUserName = activityHomeUserName;
    this.activityStoreName = activitySelectStore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
