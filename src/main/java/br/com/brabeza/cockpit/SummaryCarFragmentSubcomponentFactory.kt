/*
 * Creates the dagger.android injector for SummaryCarFragment, backed by the singleton component it
 * receives.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryCarFragment

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$SummaryCarFragmentSubcomponentFactory`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<SummaryCarFragment> {
  /**
   * The fragment argument is unused; each call returns a new injector built around the same
   * component.
   */
  public override fun create(instance: SummaryCarFragment): AndroidInjector<SummaryCarFragment> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$SummaryCarFragmentSubcomponentImpl`(singletonCImpl)
}
