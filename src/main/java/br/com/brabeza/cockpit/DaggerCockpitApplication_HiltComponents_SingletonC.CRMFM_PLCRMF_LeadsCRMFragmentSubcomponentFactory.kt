/*
 * Creates injectors for LeadsCRMFragment that depend only on singletonCImpl, passing its stored
 * reference to a new injector on each create call.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.listleads.LeadsCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PLCRMF_LeadsCRMFragmentSubcomponentFactory` :
        AndroidInjector.Factory<LeadsCRMFragment> {
    @JvmField
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`

    constructor(singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) {
        this.singletonCImpl = singletonCImpl
    }

    /**
     * Ignores the fragment it receives; every call yields a fresh injector bound to the same
     * singletonCImpl.
     */
    override fun create(leadsCRMFragment: LeadsCRMFragment): AndroidInjector<LeadsCRMFragment> {
        return `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PLCRMF_LeadsCRMFragmentSubcomponentImpl`(singletonCImpl)
    }
}
