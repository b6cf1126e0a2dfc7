/*
 * Builds the injector for ListBrandsActivity, and every injector it returns shares the
 * singletonCImpl given at construction, so each one resolves its dependencies from the same
 * singleton component.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.interestedvehicle.listbrands.ListBrandsActivity
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListBrandsActivitySubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ListBrandsActivity> {
    override fun create(instance: ListBrandsActivity): AndroidInjector<ListBrandsActivity> {
        // A null activity throws here. The activity is not passed on, because inject receives it
        // later.
        Preconditions.checkNotNull(instance)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$ListBrandsActivitySubcomponentImpl`(singletonCImpl)
    }
}
