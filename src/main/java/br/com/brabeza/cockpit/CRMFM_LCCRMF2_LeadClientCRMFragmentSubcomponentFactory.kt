/*
 * Creates LeadClientCRMFragment injectors tied to one lead-details activity subcomponent.
 * Fragments injected through this path take some of their values from that activity's scope.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadClientCRMFragment
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_LCCRMF2_LeadClientCRMFragmentSubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  @JvmField val leadDetailsCRMActivitySubcomponentImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsCRMActivitySubcomponentImpl`
):
    AndroidInjector.Factory<LeadClientCRMFragment> {

  /**
   * Null fragments are rejected. Each injector receives both parent components but not the
   * fragment.
   */
  override fun create(instance: LeadClientCRMFragment?): AndroidInjector<LeadClientCRMFragment> {
    Preconditions.checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_LCCRMF2_LeadClientCRMFragmentSubcomponentImpl`(singletonCImpl,
        leadDetailsCRMActivitySubcomponentImpl)
  }
}
