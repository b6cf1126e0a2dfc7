/*
 * Supplies the ConfigurationCRMFragment injector through AndroidInjector.Factory. create discards
 * the fragment parameter and wraps singletonCImpl in a new subcomponent, so no per-fragment state
 * enters the graph.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.configuration.ConfigurationCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ConfigurationCRMFragmentSubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ConfigurationCRMFragment> {
  override fun create(fragment: ConfigurationCRMFragment): AndroidInjector<ConfigurationCRMFragment> = `DaggerCockpitApplication_HiltComponents_SingletonC$ConfigurationCRMFragmentSubcomponentImpl`(singletonCImpl)
}
