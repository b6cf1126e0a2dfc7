/*
 * Injects a LeadClientCRMFragment with five fields, drawing on both the lead-details activity
 * subcomponent and the singleton component.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadClientCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_LCCRMF2_LeadClientCRMFragmentSubcomponentImpl`(@JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
    @JvmField val leadDetailsCRMActivitySubcomponentImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsCRMActivitySubcomponentImpl`):
    AndroidInjector<LeadClientCRMFragment> {

  /**
   * androidInjector and internationalRepository come from the activity subcomponent, so the
   * fragment gets whatever that activity supplies. Tracking, build constants and login come
   * straight from the singleton, the same sources the activity injectors use.
   */
  override fun inject(instance: LeadClientCRMFragment) {
    instance.androidInjector = leadDetailsCRMActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = leadDetailsCRMActivitySubcomponentImpl.internationalRepository()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
  }
}
