package br.com.brabeza.design.imageslider.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the grid screen views; viewPager is a RecyclerView despite its name.
 */
public final class ActivityGridScreenBinding implements ViewBinding
{
  public final ConstraintLayout rootView;
  public final Toolbar toolbar;
  public final TextView tvToolbar;
  public final RecyclerView viewPager;

  /**
   * Stores the views as given, with no null checks.
   */
  public ActivityGridScreenBinding(ConstraintLayout rootView, Toolbar toolbar, TextView tvToolbar, RecyclerView viewPager)
  {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvToolbar = tvToolbar;
    this.viewPager = viewPager;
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
