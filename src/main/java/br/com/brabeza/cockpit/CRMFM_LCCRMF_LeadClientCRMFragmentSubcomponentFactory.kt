/*
 * Creates LeadClientCRMFragment injectors from the singleton component only. The LCCRMF2 factory,
 * by contrast, also binds a lead-details activity subcomponent.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadClientCRMFragment
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_LCCRMF_LeadClientCRMFragmentSubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
): AndroidInjector.Factory<LeadClientCRMFragment> {

  /**
   * Fails fast on a null fragment, and the fragment itself is not kept.
   */
  override fun create(instance: LeadClientCRMFragment?): AndroidInjector<LeadClientCRMFragment> {
    Preconditions.checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_LCCRMF_LeadClientCRMFragmentSubcomponentImpl`(singletonCImpl)
  }
}
