/*
 * Creates the injector for ListStateActivity, and each injector it returns holds the same
 * singletonCImpl given to this factory.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ListStateActivity
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListStateActivitySubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ListStateActivity> {
    override fun create(instance: ListStateActivity): AndroidInjector<ListStateActivity> {
        // Null-checks the activity, then builds the injector from the component alone, since the
        // activity arrives again through inject.
        Preconditions.checkNotNull(instance)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$ListStateActivitySubcomponentImpl`(singletonCImpl)
    }
}
