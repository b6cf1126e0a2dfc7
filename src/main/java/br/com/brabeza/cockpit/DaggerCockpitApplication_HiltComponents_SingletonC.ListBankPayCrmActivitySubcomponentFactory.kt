/*
 * Creates injectors for ListBankPayCrmActivity: create checks the argument's type, then returns a
 * new ListBankPayCrmActivitySubcomponentImpl bound to singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.paydetail.ListBankPayCrmActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListBankPayCrmActivitySubcomponentFactory` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<Any> {
  /**
   * A null module fails the non-null cast as well; the module itself is not kept.
   */
  override fun create(module: Any): AndroidInjector<Any> {
    // Rejects instances of the wrong type before building the injector
    checkNotNull(module as ListBankPayCrmActivity)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$ListBankPayCrmActivitySubcomponentImpl`(singletonCImpl)
  }
}
