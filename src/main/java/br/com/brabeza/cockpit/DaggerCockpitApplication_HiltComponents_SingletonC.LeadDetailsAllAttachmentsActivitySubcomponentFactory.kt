/*
 * Creates the injector for LeadDetailsAllAttachmentsActivity: create checks the argument's type
 * and returns a new LeadDetailsAllAttachmentsActivitySubcomponentImpl bound to the shared
 * singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsAllAttachmentsActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsAllAttachmentsActivitySubcomponentFactory` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<Any> {
  /**
   * A null module also fails, since the cast targets a non-null type; the returned injector does
   * not hold the module.
   */
  override fun create(module: Any): AndroidInjector<Any> {
    // Rejects instances of the wrong type before building the injector
    checkNotNull(module as LeadDetailsAllAttachmentsActivity)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsAllAttachmentsActivitySubcomponentImpl`(singletonCImpl)
  }
}
