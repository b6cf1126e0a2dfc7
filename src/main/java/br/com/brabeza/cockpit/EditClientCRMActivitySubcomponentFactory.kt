/*
 * Creates the EditClientCRMActivity injector that dagger.android then uses to fill that activity's
 * members from the singleton graph.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.EditClientCRMActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$EditClientCRMActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector.Factory<EditClientCRMActivity> {
  override fun create(instance: EditClientCRMActivity):
      AndroidInjector<EditClientCRMActivity> {
    // Only non-null is checked here; the instance is not passed on, because the injector needs
    // nothing but singletonCImpl.
    checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$EditClientCRMActivitySubcomponentImpl`(singletonCImpl)
  }
}
