/*
 * Base class for CRMLeadsFragment that connects Hilt injection to the fragment lifecycle. On
 * attach, it wraps the host context once in a FragmentContextWrapper. It then asks the lazily
 * created FragmentComponentManager for the component and injects the subclass a single time.
 * getContext and the layout inflater both hand out a wrapper, so callers and inflated views see
 * the fragment-scoped context. The view-model factory is routed through Hilt.
 */
package br.com.brabeza.cockpit.crm.view.listleads;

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

public abstract class Hilt_CRMLeadsFragment extends BaseFragment implements GeneratedComponentManager {
  // Generated Component
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock for the double-checked creation of componentManager, so concurrent first calls build only
   * one manager.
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
    // While the fragment is detached, the platform context is null and null is returned. The
    // exception is when the flag read at first initialization is set, in which case the cached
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
    // This runs only once, so later calls keep the first wrapper even after a re-attach.
    // onAttach(Activity) relies on that to detect a different host.
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The flag limits injection to one time across both onAttach overloads and any later
    // re-attach.
    if (!injected) {
      injected = true;
      ((CRMLeadsFragment_GeneratedInjector) generatedComponent()).injectCRMLeadsFragment((CRMLeadsFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((CRMLeadsFragment_GeneratedInjector) generatedComponent()).injectCRMLeadsFragment((CRMLeadsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a wrapper around the inflater's context, which ties them
    // to the fragment.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
