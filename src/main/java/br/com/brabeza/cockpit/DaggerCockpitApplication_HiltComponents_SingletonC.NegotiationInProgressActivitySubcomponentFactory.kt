/*
 * Produces the injector for a NegotiationInProgressActivity by wrapping the singleton component in
 * a fresh subcomponent.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.NegotiationInProgressActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$NegotiationInProgressActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<NegotiationInProgressActivity> {
  /**
   * The activity passed in is ignored, so the returned injector only acts when its inject method
   * receives an activity.
   */
  override
      fun create(activity: NegotiationInProgressActivity):
      AndroidInjector<NegotiationInProgressActivity> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$NegotiationInProgressActivitySubcomponentImpl`(singletonCImpl)
}
