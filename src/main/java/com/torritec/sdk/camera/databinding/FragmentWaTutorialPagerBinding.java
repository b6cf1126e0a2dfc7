/*
 * Binds the fragment_wa_tutorial_pager layout, a FrameLayout root with a finish image, a
 * ViewPager2 and a Material TabLayout. inflate builds the tree and hands its root to bind. bind
 * resolves the ids button_finish, tutorialPager and tutorialTabLayout in that order. The pager and
 * the tab layout are only referenced here; nothing in this class links tabs to pages.
 */
package com.torritec.sdk.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.camera.R;

public final class FragmentWaTutorialPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView buttonFinish;

  @NonNull
  public final ViewPager2 tutorialPager;

  @NonNull
  public final TabLayout tutorialTabLayout;

  private FragmentWaTutorialPagerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonFinish, @NonNull ViewPager2 tutorialPager,
      @NonNull TabLayout tutorialTabLayout) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.tutorialPager = tutorialPager;
    this.tutorialTabLayout = tutorialTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaTutorialPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaTutorialPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams from it, yet returns the layout's own
    // root; the add happens separately only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wa_tutorial_pager, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaTutorialPagerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_finish;
      ImageView buttonFinish = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      // These two ids are camelCase in the layout, unlike button_finish, so R.id.tutorialPager and
      // R.id.tutorialTabLayout must match that exact spelling.
      id = R.id.tutorialPager;
      ViewPager2 tutorialPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (tutorialPager == null) {
        break missingId;
      }

      id = R.id.tutorialTabLayout;
      TabLayout tutorialTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tutorialTabLayout == null) {
        break missingId;
      }

      // This cast requires the root to be a FrameLayout.
      return new FragmentWaTutorialPagerBinding((FrameLayout) rootView, buttonFinish,
          tutorialPager, tutorialTabLayout);
    }
    // id holds whichever of the three lookups failed first; for example, a missing tab layout
    // gives a message ending in id/tutorialTabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
