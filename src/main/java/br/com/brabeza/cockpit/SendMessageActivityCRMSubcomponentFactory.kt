/*
 * Builds the dagger.android injector for SendMessageActivityCRM and hands it the singleton
 * component from which that injector later resolves every field it sets.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$SendMessageActivityCRMSubcomponentFactory`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<SendMessageActivityCRM> {
  /**
   * The activity argument is not used here; the activity is only filled in later, when inject is
   * called on the returned injector.
   */
  public override fun create(instance: SendMessageActivityCRM): AndroidInjector<SendMessageActivityCRM> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$SendMessageActivityCRMSubcomponentImpl`(singletonCImpl)
}
