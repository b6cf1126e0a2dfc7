/*
 * Creates the dagger.android injector for SummaryMotorcycleFragment from the singleton component
 * passed to its constructor.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryMotorcycleFragment

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$SummaryMotorcycleFragmentSubcomponentFactory`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<SummaryMotorcycleFragment> {
  /**
   * Unlike the sibling factories, this one casts the new injector to
   * AndroidInjector<SummaryMotorcycleFragment> before returning it; the fragment argument is
   * unused.
   */
  public override fun create(instance: SummaryMotorcycleFragment):
      AndroidInjector<SummaryMotorcycleFragment> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$SummaryMotorcycleFragmentSubcomponentImpl`(singletonCImpl) as AndroidInjector<SummaryMotorcycleFragment>
}
