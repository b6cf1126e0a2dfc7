package br.com.brabeza.cockpit.notification.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the notification screen, with a list inside a swipe-to-refresh and a separate
 * placeholder group.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Container for the list, alongside clPlaceHolder.
   */
  @NonNull
  public final ConstraintLayout clNotifications;

  /**
   * Placeholder group holding its own image, title and text.
   */
  @NonNull
  public final ConstraintLayout clPlaceHolder;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final RecyclerView rvNotifications;

  /**
   * Swipe-to-refresh wrapper for the notification list.
   */
  @NonNull
  public final SwipeRefreshLayout srListNotification;

  @NonNull
  public final TextView tvTextPlaceholder;

  @NonNull
  public final TextView tvTitlePlaceholder;

  /**
   * Every argument must be non-null; the eight references are kept as given for the binding's
   * lifetime.
   */
  public FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNotifications, @NonNull ConstraintLayout clPlaceHolder,
      @NonNull ImageView ivPlaceholder, @NonNull RecyclerView rvNotifications,
      @NonNull SwipeRefreshLayout srListNotification, @NonNull TextView tvTextPlaceholder,
      @NonNull TextView tvTitlePlaceholder) {
    this.rootView = rootView;
    this.clNotifications = clNotifications;
    this.clPlaceHolder = clPlaceHolder;
    this.ivPlaceholder = ivPlaceholder;
    this.rvNotifications = rvNotifications;
    this.srListNotification = srListNotification;
    this.tvTextPlaceholder = tvTextPlaceholder;
    this.tvTitlePlaceholder = tvTitlePlaceholder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
