/*
 * Supplies the injector for LeadMessageSenderOld: create checks the argument's type and returns a
 * new LeadMessageSenderOldSubcomponentImpl sharing singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.components.LeadMessageSenderOld

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$LeadMessageSenderOldSubcomponentFactory` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<Any> {
  /**
   * A null module also fails the non-null cast; the returned injector keeps no reference to it.
   */
  override fun create(module: Any): AndroidInjector<Any> {
    // Rejects instances of the wrong type before building the injector
    checkNotNull(module as LeadMessageSenderOld)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$LeadMessageSenderOldSubcomponentImpl`(singletonCImpl)
  }
}
