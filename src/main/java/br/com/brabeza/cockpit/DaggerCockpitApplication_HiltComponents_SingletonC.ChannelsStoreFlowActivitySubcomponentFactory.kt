/*
 * Builds the injector for ChannelsStoreFlowActivity. create ignores the activity it receives and
 * returns a new subcomponent bound to the same singletonCImpl, so every injector it produces draws
 * from one shared graph.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.storeflow.ChannelsStoreFlowActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ChannelsStoreFlowActivitySubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ChannelsStoreFlowActivity> {
  override fun create(activity: ChannelsStoreFlowActivity): AndroidInjector<ChannelsStoreFlowActivity> = `DaggerCockpitApplication_HiltComponents_SingletonC$ChannelsStoreFlowActivitySubcomponentImpl`(singletonCImpl)
}
