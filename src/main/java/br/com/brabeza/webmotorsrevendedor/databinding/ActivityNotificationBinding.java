package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the notification screen views: a toolbar and a frame that hosts the content.
 */
public final class ActivityNotificationBinding implements ViewBinding
{
  public final ConstraintLayout rootView;
  public final FrameLayout flNotification;
  public final Toolbar tbNotification;

  /**
   * Stores the views as given, with no null checks.
   */
  public ActivityNotificationBinding(ConstraintLayout rootView, FrameLayout flNotification, Toolbar tbNotification)
  {
    this.rootView = rootView;
    this.flNotification = flNotification;
    this.tbNotification = tbNotification;
  }

  /**
   * Returns the ConstraintLayout passed as rootView.
   */
  @Override
  public final View getRoot()
  {
    return this.rootView;
  }
}
