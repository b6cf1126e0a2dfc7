/*
 * Binds the fragment_notification layout. It holds two inner ConstraintLayouts for the list and
 * for a placeholder, a RecyclerView inside a SwipeRefreshLayout, and the placeholder's image,
 * title and text. inflate creates the tree and passes it to bind. bind looks up the seven child
 * views in order and throws NullPointerException with the resource name of the first one missing.
 * A binding that is returned therefore holds non-null references to every view, and the root is
 * always a ConstraintLayout.
 */
package br.com.brabeza.cockpit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Separate from rootView: clNotifications and clPlaceHolder are both ConstraintLayouts found by
   * id among the root's descendants, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clNotifications;

  @NonNull
  public final ConstraintLayout clPlaceHolder;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final SwipeRefreshLayout srListNotification;

  @NonNull
  public final TextView tvTextPlaceholder;

  @NonNull
  public final TextView tvTitlePlaceholder;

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

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; when it is true, the root is added with
    // addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so leaving the labeled block early keeps the id of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.cl_notifications;
      ConstraintLayout clNotifications = ViewBindings.findChildViewById(rootView, id);
      if (clNotifications == null) {
        break missingId;
      }

      id = R.id.cl_place_holder;
      ConstraintLayout clPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (clPlaceHolder == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.sr_list_notification;
      SwipeRefreshLayout srListNotification = ViewBindings.findChildViewById(rootView, id);
      if (srListNotification == null) {
        break missingId;
      }

      id = R.id.tv_text_placeholder;
      TextView tvTextPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_title_placeholder;
      TextView tvTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePlaceholder == null) {
        break missingId;
      }

      // Every one of the seven lookups must have succeeded to get here; casting the root to
      // ConstraintLayout throws ClassCastException for any other root type.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, clNotifications, clPlaceHolder, ivPlaceholder, rvNotifications, srListNotification, tvTextPlaceholder, tvTitlePlaceholder);
    }
    // For example, if cl_notifications and cl_place_holder resolve but iv_placeholder does not,
    // the message names iv_placeholder, and rv_notifications and the rest are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
