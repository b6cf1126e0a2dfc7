/*
 * Serves as the base the application class extends so that Hilt can build the singleton component
 * and inject the application. The component manager holds a supplier that constructs every module
 * and passes them to the generated singleton implementation. generatedComponent() forwards to that
 * manager. onCreate uses the same component once to inject the app before the parent onCreate
 * runs.
 */
package br.com.brabeza.cockpit;

import br.com.brabeza.cockpit.core.di.CoreModule;
import br.com.brabeza.cockpit.core.di.DaoModule;
import br.com.brabeza.cockpit.datastock.di.modules.VehicleManagerModule;
import br.com.brabeza.cockpit.di.AppComponent;
import br.com.brabeza.cockpit.vision360.di.Vision360DaoModule;
import br.com.brabeza.cockpit.vision360.di.Vision360Module;

import dagger.android.DaggerApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CockpitApplication extends DaggerApplication implements GeneratedComponentManager {
    /**
     * This flag is set to true before injecting, so a repeated onCreate call on the same instance
     * skips injection.
     */
    public boolean injected = false;
    /**
     * The manager calls this supplier when it needs the singleton component. Each module is
     * created new inside get() and passed straight into the component constructor.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        public final DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl get() {
            // This module wraps this application instance, which is how the component can provide
            // the application Context.
            ApplicationContextModule applicationContextModule = new ApplicationContextModule(Hilt_CockpitApplication.this);
            AppComponent appComponent = new AppComponent();
            CoreModule coreModule = new CoreModule();
            DaoModule daoModule = new DaoModule();
            // Two classes are named DaoModule. The fully qualified name keeps this datastock one
            // apart from the core.di one imported above.
            br.com.brabeza.cockpit.datastock.di.modules.DaoModule daoModule2 = new br.com.brabeza.cockpit.datastock.di.modules.DaoModule();
            StockServiceModule serviceModules = new StockServiceModule();
            ServicesModule servicesModule = new ServicesModule();
            VehicleManagerModule vehicleManagerModule = new VehicleManagerModule();
            Vision360DaoModule vision360DaoModule = new Vision360DaoModule();
            Vision360Module vision360Module = new Vision360Module();
            // The argument order must match the constructor's parameter order, which is not the
            // order the modules are created in above; the context module, for example, is created
            // first but passed fourth.
            return new DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl(appComponent, coreModule, daoModule, applicationContextModule, daoModule2, serviceModules, servicesModule, vehicleManagerModule, vision360DaoModule, vision360Module);
        }
    });

    /**
     * Returns the same component the manager supplies, so onCreate and any other caller of
     * generatedComponent() share one singleton component.
     */
    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        // Injection happens before super.onCreate, so CockpitApplication's injected fields are
        // already set when the parent onCreate runs.
        if (!this.injected) {
            this.injected = true;
            ((CockpitApplication_GeneratedInjector) componentManager.generatedComponent()).injectCockpitApplication((CockpitApplication) this);
        }
        super.onCreate();
    }
}
