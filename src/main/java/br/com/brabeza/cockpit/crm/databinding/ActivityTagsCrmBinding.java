package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the tags screen, which has a toolbar, a list and a confirm button.
 */
public final class ActivityTagsCrmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar activityTagToolbar;

  @NonNull
  public final Button activityTagsOkButton;

  @NonNull
  public final RecyclerView listTagsRecyclerView;

  /**
   * The RecyclerView comes in with no adapter set by this class, so the caller has to attach one.
   */
  public ActivityTagsCrmBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityTagToolbar, @NonNull Button activityTagsOkButton,
      @NonNull RecyclerView listTagsRecyclerView) {
    this.rootView = rootView;
    this.activityTagToolbar = activityTagToolbar;
    this.activityTagsOkButton = activityTagsOkButton;
    this.listTagsRecyclerView = listTagsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
