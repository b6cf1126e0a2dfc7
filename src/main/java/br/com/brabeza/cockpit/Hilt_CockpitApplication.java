package br.com.brabeza.cockpit;

import androidx.collection.ArraySetJvmUtil;

import br.com.brabeza.cockpit.core.di.CoreModule;
import br.com.brabeza.cockpit.datastock.di.modules.VehicleManagerModule;
import br.com.brabeza.cockpit.di.AppComponent;
import br.com.brabeza.cockpit.vision360.di.Vision360DaoModule;
import br.com.brabeza.cockpit.vision360.di.Vision360Module;

import coil.size.SizeResolvers;

import com.google.gson.internal.ConstructorConstructor$12;
import com.google.gson.internal.ConstructorConstructor$13;

import dagger.android.DaggerApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base that builds the root component and injects the application before any other startup code
 * runs.
 */
public abstract class Hilt_CockpitApplication extends DaggerApplication implements GeneratedComponentManager {
    /**
     * Guards against injecting twice if onCreate runs again on the same instance.
     */
    public boolean injected = false;
    /**
     * The supplier runs lazily, on the first generatedComponent call, so the component is built
     * after the application object exists.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        public final DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl get() {
            // Wraps this application so bindings can reach the application context.
            ApplicationContextModule applicationContextModule = new ApplicationContextModule(Hilt_CockpitApplication.this);
            AppComponent appComponent = new AppComponent();
            CoreModule coreModule = new CoreModule();
            ArraySetJvmUtil arraySetJvmUtil = new ArraySetJvmUtil();
            ConstructorConstructor$13 constructorConstructor13 = new ConstructorConstructor$13();
            ConstructorConstructor$12 constructorConstructor12 = new ConstructorConstructor$12();
            SizeResolvers sizeResolvers = new SizeResolvers();
            VehicleManagerModule vehicleManagerModule = new VehicleManagerModule();
            Vision360DaoModule vision360DaoModule = new Vision360DaoModule();
            Vision360Module vision360Module = new Vision360Module();
            // Argument order must match the component constructor; swapping two modules of the
            // same type would compile but miswire them.
            return new DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl(appComponent, coreModule, arraySetJvmUtil, applicationContextModule, constructorConstructor13, constructorConstructor12, sizeResolvers, vehicleManagerModule, vision360DaoModule, vision360Module);
        }
    });

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Returns the same component on every call once it is built.
        return componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        // Injection happens before super.onCreate so subclass code after super already sees its
        // injected fields.
        if (!this.injected) {
            this.injected = true;
            ((CockpitApplication_GeneratedInjector) componentManager.generatedComponent()).injectCockpitApplication((CockpitApplication) this);
        }
        super.onCreate();
    }
}
