/*
 * Hooks FilterListVehiclesFragment into Hilt. On attach it wraps the host context in a
 * FragmentContextWrapper and injects the fragment once through a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater then hand out that wrapper, so
 * lookups and inflated views reach the fragment's component. The ViewModel factory is wrapped so
 * Hilt can supply ViewModels. componentContext and disableGetContextFix are set on the first
 * attach and kept from then on.
 */
package br.com.brabeza.cockpit.stock.view.ui;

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

public abstract class Hilt_FilterListVehiclesFragment extends BaseFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentManagerLock, so concurrent callers share one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach, super.getContext is null, so null is returned instead of the stale
        // wrapper. This holds unless the flag read on first attach disables that check.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads can run for one attach, so this flag limits injection to the
        // first of them.
        if (!injected) {
            injected = true;
            ((FilterListVehiclesFragment_GeneratedInjector) this.generatedComponent()).injectFilterListVehiclesFragment(
                ((FilterListVehiclesFragment) this));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach passes because componentContext is still null. A later attach to a
        // different activity throws, since the wrapper still points at the first one.
        Preconditions.checkState(componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FilterListVehiclesFragment_GeneratedInjector) this.generatedComponent()).injectFilterListVehiclesFragment(
                ((FilterListVehiclesFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned over a fresh wrapper, so views it inflates can reach the
        // fragment's component.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    public final void initializeComponentContext() {
        // The body runs only on the first call. Later calls keep the existing wrapper and flag.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Hilt_FilterListVehiclesFragment() {
        injected = false;
    }
}
