/*
 * Binds the main screen layout: a CoordinatorLayout root with a DrawerLayout, a
 * BottomNavigationView, a FragmentContainerView and a CustomMenuWrapper. inflate creates the tree
 * and bind resolves these four views by ID, throwing NullPointerException with the name of the
 * first missing one, so a binding returned by bind holds all four.
 */
package br.com.brabeza.webmotorsrevendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brabeza.cockpit.core.legado.components.CustomMenuWrapper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityMainBinding implements ViewBinding
{
  public final CoordinatorLayout rootView;
  /**
   * Looked up by the ID activity_painel_custom_menu_wrapper; the field name is that ID in camel
   * case.
   */
  public final CustomMenuWrapper activityPainelCustomMenuWrapper;
  public final BottomNavigationView bottomNav;
  public final DrawerLayout drawer;
  public final FragmentContainerView navHostMain;

  public ActivityMainBinding(CoordinatorLayout rootView, CustomMenuWrapper activityPainelCustomMenuWrapper, BottomNavigationView bottomNav, DrawerLayout drawer, FragmentContainerView navHostMain)
  {
    this.rootView = rootView;
    this.activityPainelCustomMenuWrapper = activityPainelCustomMenuWrapper;
    this.bottomNav = bottomNav;
    this.drawer = drawer;
    this.navHostMain = navHostMain;
  }

  @Override
  public final View getRoot()
  {
    return this.rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null unless attachToParent is true, since addView is then called on it.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind requires; attaching
    // is a separate addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.activity_painel_custom_menu_wrapper;
      CustomMenuWrapper activityPainelCustomMenuWrapper = ViewBindings.findChildViewById(rootView, id);
      if (activityPainelCustomMenuWrapper == null) {
        break missingId;
      }
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      id = R.id.drawer;
      // Found by searching below the root, so the DrawerLayout may sit at any depth under the
      // CoordinatorLayout root.
      DrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      id = R.id.navHostMain;
      FragmentContainerView navHostMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostMain == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new ActivityMainBinding((CoordinatorLayout) rootView, activityPainelCustomMenuWrapper, bottomNav, drawer, navHostMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
