/*
 * Supplies the FilterListOptionsActivity injector that dagger.android requests before injecting
 * the activity.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.filter.FilterListOptionsActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$FilterListOptionsActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector.Factory<FilterListOptionsActivity> {
  override fun create(instance: FilterListOptionsActivity):
      AndroidInjector<FilterListOptionsActivity> {
    // The activity reference is checked and then dropped, since the returned injector holds only
    // singletonCImpl.
    checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$FilterListOptionsActivitySubcomponentImpl`(singletonCImpl)
  }
}
