/*
 * Supplies the injector for ListModelsActivity, and every injector it makes shares the single
 * singletonCImpl passed in when the factory was built.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.interestedvehicle.listmodels.ListModelsActivity
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListModelsActivitySubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ListModelsActivity> {
    override fun create(instance: ListModelsActivity): AndroidInjector<ListModelsActivity> {
        // Throws if the activity is null. Only the component, not the activity, goes into the new
        // injector.
        Preconditions.checkNotNull(instance)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$ListModelsActivitySubcomponentImpl`(singletonCImpl)
    }
}
