/*
 * Builds the injector for ManufactureYearActivity, and each returned injector is tied to the
 * single singletonCImpl passed to this factory.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.interestedvehicle.manufactureyear.ManufactureYearActivity
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$ManufactureYearActivitySubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ManufactureYearActivity> {
    override fun create(instance: ManufactureYearActivity): AndroidInjector<ManufactureYearActivity> {
        // Throws if the activity is null. The injector is built from the component alone, because
        // the activity comes back through inject.
        Preconditions.checkNotNull(instance)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$ManufactureYearActivitySubcomponentImpl`(singletonCImpl)
    }
}
