/*
 * Builds the injector for ListVersionsActivity, and every injector it hands out is bound to the
 * one singletonCImpl this factory received.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions.ListVersionsActivity
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListVersionsActivitySubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ListVersionsActivity> {
    override fun create(instance: ListVersionsActivity): AndroidInjector<ListVersionsActivity> {
        // A null activity throws. The activity is not kept here, because the returned injector
        // receives it through inject.
        Preconditions.checkNotNull(instance)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$ListVersionsActivitySubcomponentImpl`(singletonCImpl)
    }
}
