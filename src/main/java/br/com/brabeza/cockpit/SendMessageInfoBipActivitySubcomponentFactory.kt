/*
 * Builds the dagger.android injector for SendMessageInfoBipActivity, bound to the singleton
 * component it was constructed with.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageInfoBipActivity

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$SendMessageInfoBipActivitySubcomponentFactory`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<SendMessageInfoBipActivity> {
  /**
   * Returns a new injector on each call; the activity passed in is ignored until inject runs.
   */
  public override fun create(instance: SendMessageInfoBipActivity):
      AndroidInjector<SendMessageInfoBipActivity> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$SendMessageInfoBipActivitySubcomponentImpl`(singletonCImpl)
}
