/*
 * Base class for AboutScreenFragment that connects Hilt injection to the fragment lifecycle. When
 * the fragment attaches, the host context is wrapped once in a FragmentContextWrapper. The lazily
 * created FragmentComponentManager then provides the component that injects the subclass a single
 * time. getContext and onGetLayoutInflater both expose a wrapper, so callers and inflated views
 * see the fragment-scoped context. View models are created through Hilt's factory.
 */
package br.com.brabeza.cockpit.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import br.com.brabeza.cockpit.core.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AboutScreenFragment extends BaseFragment implements GeneratedComponentManager {
  // Generated Component
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock used with the volatile componentManager so that only one manager is ever created, even
   * when first calls race.
   */
  public final Object componentManagerLock = new Object();

  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Holds the cached context returned by getContext()
  public ViewComponentManager.FragmentContextWrapper componentContext;

  // Set from FragmentGetContextFix; when true, getContext() keeps returning the cached context
  // even after the fragment is detached
  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // A detached fragment has no platform context, so null is returned. The exception is when
    // disableGetContextFix, read at first initialization, is true, in which case the cached
    // wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // The wrapper and flag are set once only. A later attach keeps the original wrapper, which
    // lets onAttach(Activity) spot a different host activity.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The flag ensures the subclass is injected exactly once, whichever onAttach overload runs
    // first and however often the fragment attaches.
    if (!injected) {
      injected = true;
      ((AboutScreenFragment_GeneratedInjector) generatedComponent()).injectAboutScreenFragment((AboutScreenFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedActivity = componentContext;
    // This fails when an existing wrapper belongs to a different activity than the one now
    // attaching.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((AboutScreenFragment_GeneratedInjector) generatedComponent()).injectAboutScreenFragment((AboutScreenFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper so views inflated here carry the fragment's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
