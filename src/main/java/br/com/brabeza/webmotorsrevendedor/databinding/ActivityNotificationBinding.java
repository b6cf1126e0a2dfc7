/*
 * Binds a notification screen with a ConstraintLayout root, a Toolbar and a FrameLayout container.
 * inflate builds the tree and bind finds the two children by ID, throwing NullPointerException
 * that names the first missing one.
 */
package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.webmotorsrevendedor.production.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityNotificationBinding implements ViewBinding
{
  public final ConstraintLayout rootView;
  public final FrameLayout flNotification;
  public final Toolbar tbNotification;

  public ActivityNotificationBinding(ConstraintLayout rootView, FrameLayout flNotification, Toolbar tbNotification)
  {
    this.rootView = rootView;
    this.flNotification = flNotification;
    this.tbNotification = tbNotification;
  }

  @Override
  public final View getRoot()
  {
    return this.rootView;
  }

  public static ActivityNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView rather than by the inflater, so the result is always the
   * layout root; parent must be non-null when it is true.
   */
  public static ActivityNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNotificationBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked before tbNotification, so if both are absent only flNotification is reported.
      id = R.id.flNotification;
      FrameLayout flNotification = ViewBindings.findChildViewById(rootView, id);
      if (flNotification == null) {
        break missingId;
      }
      id = R.id.tbNotification;
      Toolbar tbNotification = ViewBindings.findChildViewById(rootView, id);
      if (tbNotification == null) {
        break missingId;
      }

      return new ActivityNotificationBinding((ConstraintLayout) rootView, flNotification, tbNotification);
    }
    // Reached only through a break; getResourceName also throws if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
