/*
 * Creates the injector for a MergeEditClientCRMActivity. The factory holds only the singleton
 * component and hands it to a new subcomponent, which does the field assignments in its inject
 * method.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.MergeEditClientCRMActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$MergeEditClientCRMActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<MergeEditClientCRMActivity> {
  /**
   * The activity argument is not stored, so it must still be passed to inject on the returned
   * object.
   */
  override fun create(activity: MergeEditClientCRMActivity):
      AndroidInjector<MergeEditClientCRMActivity> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$MergeEditClientCRMActivitySubcomponentImpl`(
      singletonCImpl)
}
