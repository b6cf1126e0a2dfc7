/*
 * Hands out injectors for LeadsCRMFragment that draw on two graphs: singletonCImpl and
 * leadDetailsCRMActivitySubcomponentImpl. The factory holds both references from construction, and
 * each create call passes them to a new injector instance, which is what actually fills the
 * fragment.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.listleads.LeadsCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PLCRMF2_LeadsCRMFragmentSubcomponentFactory` :
        AndroidInjector.Factory<LeadsCRMFragment> {
    @JvmField
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`

    @JvmField
    val leadDetailsCRMActivitySubcomponentImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsCRMActivitySubcomponentImpl`

    constructor(
        singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
        leadDetailsCRMActivitySubcomponentImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsCRMActivitySubcomponentImpl`
    ) {
        this.singletonCImpl = singletonCImpl
        this.leadDetailsCRMActivitySubcomponentImpl = leadDetailsCRMActivitySubcomponentImpl
    }

    /**
     * The fragment argument is not read here; it only fixes the type, and a new injector is
     * returned on every call, even for the same fragment.
     */
    override fun create(leadsCRMFragment: LeadsCRMFragment): AndroidInjector<LeadsCRMFragment> {
        return `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PLCRMF2_LeadsCRMFragmentSubcomponentImpl`(singletonCImpl,
                leadDetailsCRMActivitySubcomponentImpl)
    }
}
