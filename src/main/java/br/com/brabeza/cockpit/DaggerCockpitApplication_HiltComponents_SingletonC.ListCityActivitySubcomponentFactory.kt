/*
 * Produces the injector for ListCityActivity, and each injector it creates is tied to the one
 * singletonCImpl received in the constructor.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ListCityActivity
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListCityActivitySubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ListCityActivity> {
    override fun create(instance: ListCityActivity): AndroidInjector<ListCityActivity> {
        // Rejects a null activity up front. The instance is not stored, since the injector gets it
        // again through inject.
        Preconditions.checkNotNull(instance)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$ListCityActivitySubcomponentImpl`(singletonCImpl)
    }
}
