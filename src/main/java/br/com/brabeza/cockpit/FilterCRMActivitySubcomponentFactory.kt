/*
 * Hands dagger.android an injector for a FilterCRMActivity that is built on the shared
 * singletonCImpl graph.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.filter.FilterCRMActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$FilterCRMActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector.Factory<FilterCRMActivity> {
  override fun create(instance: FilterCRMActivity): AndroidInjector<FilterCRMActivity> {
    // The activity is verified and then discarded; the injector below is tied to the graph, not to
    // this instance.
    checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$FilterCRMActivitySubcomponentImpl`(singletonCImpl)
  }
}
