/*
 * Hilt base for MainActivity. The constructor registers a listener that injects once a context
 * exists. generatedComponent lazily creates one ActivityComponentManager per activity, and the
 * default view-model factory is wrapped by Hilt's activity factory.
 */
package br.com.brabeza.cockpit.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import br.com.brabeza.cockpit.core.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set by the context listener just before injecting, and checked there to prevent a second
   * injection.
   */
  public boolean injected = false;

  public Hilt_MainActivity() {
    super();

    // Injection runs once the activity's context becomes available
    addOnContextAvailableListener(new Hilt_MainActivity$1(this));
  }

  /**
   * Returns the generated component for Hilt.
   */
  @NonNull
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field and the lock ensure that concurrent first calls
    // create only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback that Hilt's factory wraps.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
