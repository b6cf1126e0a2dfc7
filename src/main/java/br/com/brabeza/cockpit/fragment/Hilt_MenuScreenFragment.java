/*
 * Connects the menu screen fragment to Hilt dependency injection. A FragmentComponentManager is
 * created lazily under a lock. On the first attach, the fragment injects itself through
 * MenuScreenFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out
 * FragmentContextWrapper instances bound to this fragment, and the ViewModel factory is wrapped so
 * Hilt can build ViewModels. Both onAttach overloads run initializeComponentContext first and
 * share the injected flag, which makes injection happen at most once.
 */
package br.com.brabeza.cockpit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import br.com.brabeza.cockpit.core.base.BaseFragment;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix$FragmentGetContextFixEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$FragmentEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Set;

public abstract class Hilt_MenuScreenFragment extends BaseFragment implements GeneratedComponentManager {
   
   /**
    * Wraps the host context; built once in initializeComponentContext and then returned by
    * getContext.
    */
   public ViewComponentManager$FragmentContextWrapper componentContext;
   
   /**
    * Set from the application-level flag set; when true, getContext keeps returning
    * componentContext even after super.getContext() becomes null.
    */
   public boolean disableGetContextFix;
   
   /**
    * volatile so the double-checked creation in generatedComponent publishes a fully built manager
    * to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   
   public final Object componentManagerLock = new Object();
   
   /**
    * Set before injecting, so a second attach callback skips injection.
    */
   public boolean injected = false;
   
   public final Object generatedComponent() {
      // The unsynchronized check keeps later calls lock-free, and the second check inside the lock
      // stops two threads from each creating a manager.
      if (componentManager == null) {
         synchronized (componentManagerLock) {
            if (componentManager == null) {
               componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }
    
   @Override
   public final Context getContext() {
      // Before any attach the flag is still false, so an unattached fragment reports null instead
      // of building a wrapper over a null base context.
      if (super.getContext() == null && !disableGetContextFix) {
         return null;
      }
      initializeComponentContext();
      return componentContext;
   }
    
   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Each call builds a new HiltViewModelFactory that combines the entry point's key set and
      // component builder with the default factory.
      ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
      DefaultViewModelFactories$InternalFactoryFactory hiltInternalFactoryFactory = ((DefaultViewModelFactories$FragmentEntryPoint) EntryPoints.get(this,
              DefaultViewModelFactories$FragmentEntryPoint.class)).getHiltInternalFactoryFactory();
      return new HiltViewModelFactory(hiltInternalFactoryFactory.keySet, defaultViewModelProviderFactory,
              hiltInternalFactoryFactory.viewModelComponentBuilder);
   }
   
   public final void initializeComponentContext() {
      if (componentContext == null) {
         componentContext =
                 new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
         Set<Boolean> booleanFlagValues = 
           EntryPointAccessors.fromApplication(super.getContext(),
                   FragmentGetContextFix$FragmentGetContextFixEntryPoint.class).getDisableFragmentGetContextFix();
         // At most one binding of the flag is allowed; two or more values are rejected rather than
         // choosing one.
         if (booleanFlagValues.size() > 1) {
            throw new IllegalStateException("Cannot bind the flag @DisableFragmentGetContextFix more than once.");
         }
         // Without a bound flag the fix is disabled by default
         disableGetContextFix = booleanFlagValues.isEmpty() ? true : booleanFlagValues.iterator().next();
      }
   }
    
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initializeComponentContext();
      // Casting this to MenuScreenFragment throws ClassCastException unless the runtime class is
      // that subclass.
      if (!injected) {
          injected = true;
          ((MenuScreenFragment_GeneratedInjector) generatedComponent()).injectMenuScreenFragment((br.com.brabeza.cockpit.fragment.MenuScreenFragment) this);
      }
   }
    
   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone's context wraps the original inflater, so views inflated by this fragment get a
      // context tied to it.
      return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
   }
   
   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // componentContext is non-null only after an earlier attach; it is unwrapped down to its
      // Activity to compare with the new one.
      Context attachedContext = componentContext;
      if (attachedContext != null) {
         // Unwrap down to the activity the component context was created for
         while (attachedContext instanceof ContextWrapper && !(attachedContext instanceof Activity)) {
            attachedContext = ((ContextWrapper) attachedContext).getBaseContext();
         }
         // A retained fragment reattached to a new activity would keep a wrapper over the old one,
         // so that case is rejected.
         if (attachedContext != activity) {
            throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
         }
      }
      initializeComponentContext();
      if (!injected) {
          injected = true;
          ((MenuScreenFragment_GeneratedInjector) generatedComponent()).injectMenuScreenFragment((br.com.brabeza.cockpit.fragment.MenuScreenFragment) this);
      }
   }
}
