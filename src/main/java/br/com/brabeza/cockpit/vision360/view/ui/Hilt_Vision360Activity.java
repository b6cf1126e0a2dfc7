/*
 * Supplies Dagger Hilt injection for the activity subclass. A listener registered in the
 * constructor injects the activity once, as soon as a context is available, by casting the
 * activity component to the injector interface. The component manager is created lazily, under
 * double-checked locking, the first time generatedComponent is called. The default view-model
 * factory is wrapped by Hilt's activity factory.
 */
package br.com.brabeza.cockpit.vision360.view.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


public abstract class Hilt_Vision360Activity extends BaseVision360Activity implements GeneratedComponentManager {

    /**
     * Volatile, so a thread that reads it as non-null also sees a fully built manager; it is
     * assigned only under componentManagerLock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_Vision360Activity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(@NonNull Context context) {
                // Stops injection from running again if the context-available callback fires more
                // than once.
                if (injected) return;
                injected = true;
                ((Vision360Activity_GeneratedInjector) generatedComponent())
                        .injectVision360Activity((Vision360Activity) Hilt_Vision360Activity.this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked a second time inside the lock so that two threads racing past the outer
                // check cannot both create a manager.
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
        // The superclass factory is handed to Hilt's helper to be wrapped, not replaced.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }
}
