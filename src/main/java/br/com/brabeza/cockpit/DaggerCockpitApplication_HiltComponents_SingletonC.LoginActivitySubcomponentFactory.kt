/*
 * Builds the injector for LoginActivity, and each injector it returns shares the singletonCImpl
 * this factory was constructed with.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.login.LoginActivity
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$LoginActivitySubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<LoginActivity> {
    override fun create(instance: LoginActivity): AndroidInjector<LoginActivity> {
        // Throws on a null activity. The activity itself is supplied later through inject, not
        // here.
        Preconditions.checkNotNull(instance)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$LoginActivitySubcomponentImpl`(singletonCImpl)
    }
}
