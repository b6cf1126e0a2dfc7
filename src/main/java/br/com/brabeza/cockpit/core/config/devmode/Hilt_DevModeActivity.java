/*
 * Wires DevModeActivity into Hilt injection: a context-available listener registered in the
 * constructor injects the activity once, through a lazily created ActivityComponentManager.
 */
package br.com.brabeza.cockpit.core.config.devmode;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DevModeActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Read outside the lock in generatedComponent, so it is volatile: a thread that sees it
     * non-null also sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    public Hilt_DevModeActivity() {
        addOnContextAvailableListener(context -> {
            // The flag keeps injection to a single run even if the listener fires again for a
            // later context.
            if (!injected) {
                injected = true;
                ((DevModeActivity_GeneratedInjector) generatedComponent()).injectDevModeActivity(Hilt_DevModeActivity.this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked test skips the lock once the manager exists, and the test
        // inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) componentManager = new ActivityComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }
}
