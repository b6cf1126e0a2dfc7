/*
 * Base class for LeadDetailsCRMActivity that connects Hilt injection to the activity lifecycle. A
 * lazily created ActivityComponentManager supplies the component. A context-available listener
 * registered in the constructor uses that component to inject the subclass once. onCreate then
 * links the SavedStateHandleHolder to the default view-model creation extras, and onDestroy clears
 * them. The view-model factory is routed through Hilt so injected view models can be built.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import br.com.brabeza.cockpit.core.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LeadDetailsCRMActivity extends BaseActivity implements GeneratedComponentManager {
  // Generated Component
  public volatile ActivityComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager. Together with the volatile field, this
   * double-checked locking makes concurrent first callers share a single manager.
   */
  public final Object componentManagerLock = new Object();

  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      // This runs only when the application hosts a Hilt component. Otherwise
      // savedStateHandleHolder stays null, which is why onDestroy checks it.
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.extras == null) {
        savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.extras = null;
    }
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds Hilt view models and falls back to the superclass factory for all
    // others.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_LeadDetailsCRMActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        // The flag keeps injection to a single run even if context availability is dispatched
        // again.
        if (!injected) {
          injected = true;
          ((LeadDetailsCRMActivity_GeneratedInjector) generatedComponent()).injectLeadDetailsCRMActivity((LeadDetailsCRMActivity) Hilt_LeadDetailsCRMActivity.this);
        }
      }
    });
  }
}
