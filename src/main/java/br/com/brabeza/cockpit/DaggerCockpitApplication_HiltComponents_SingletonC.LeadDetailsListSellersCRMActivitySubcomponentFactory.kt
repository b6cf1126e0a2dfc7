/*
 * Produces injectors for LeadDetailsListSellersCRMActivity: create validates the argument's type
 * and returns a new LeadDetailsListSellersCRMActivitySubcomponentImpl wrapping the shared
 * singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsListSellersCRMActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsListSellersCRMActivitySubcomponentFactory` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<Any> {
  /**
   * A new injector is made on every call; a null module also fails the non-null cast.
   */
  override fun create(module: Any): AndroidInjector<Any> {
    // Rejects instances of the wrong type before building the injector
    checkNotNull(module as LeadDetailsListSellersCRMActivity)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsListSellersCRMActivitySubcomponentImpl`(singletonCImpl)
  }
}
