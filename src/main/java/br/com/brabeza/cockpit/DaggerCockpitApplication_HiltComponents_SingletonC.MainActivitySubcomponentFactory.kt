/*
 * Creates the injector for MainActivity, and every injector it creates shares the singletonCImpl
 * given to the constructor.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.MainActivity
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$MainActivitySubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<MainActivity> {
    override fun create(instance: MainActivity): AndroidInjector<MainActivity> {
        // Null activities throw. Only the component goes into the injector, since the activity
        // arrives through inject.
        Preconditions.checkNotNull(instance)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$MainActivitySubcomponentImpl`(singletonCImpl)
    }
}
