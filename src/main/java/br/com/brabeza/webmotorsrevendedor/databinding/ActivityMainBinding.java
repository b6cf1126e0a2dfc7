package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.CustomMenuWrapper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the main screen shell: a drawer, a bottom navigation bar, a custom menu and the fragment
 * host.
 */
public final class ActivityMainBinding implements ViewBinding
{
  public final CoordinatorLayout rootView;
  public final CustomMenuWrapper activityPainelCustomMenuWrapper;
  public final BottomNavigationView bottomNav;
  public final DrawerLayout drawer;
  public final FragmentContainerView navHostMain;

  /**
   * Stores the views as given. Code using the navigation graph finds navHostMain through this
   * field.
   */
  public ActivityMainBinding(CoordinatorLayout rootView, CustomMenuWrapper activityPainelCustomMenuWrapper, BottomNavigationView bottomNav, DrawerLayout drawer, FragmentContainerView navHostMain)
  {
    this.rootView = rootView;
    this.activityPainelCustomMenuWrapper = activityPainelCustomMenuWrapper;
    this.bottomNav = bottomNav;
    this.drawer = drawer;
    this.navHostMain = navHostMain;
  }

  /**
   * Returns the CoordinatorLayout passed as rootView, not the drawer.
   */
  @Override
  public final View getRoot()
  {
    return this.rootView;
  }
}
