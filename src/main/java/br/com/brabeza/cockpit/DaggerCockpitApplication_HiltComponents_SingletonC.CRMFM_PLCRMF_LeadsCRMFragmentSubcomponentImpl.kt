/*
 * Fills a LeadsCRMFragment from singletonCImpl alone: the constructor stores that reference, and
 * each inject call writes four fields, all read from it.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.listleads.LeadsCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PLCRMF_LeadsCRMFragmentSubcomponentImpl` :
        AndroidInjector<LeadsCRMFragment> {
    @JvmField
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`

    constructor(singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) {
        this.singletonCImpl = singletonCImpl
    }

    override fun inject(leadsCRMFragment: LeadsCRMFragment) {
        // Here the dispatching injector and internationalRepository come from singletonCImpl,
        // whereas the variant that also holds leadDetailsCRMActivitySubcomponentImpl reads these
        // two from that instead.
        leadsCRMFragment.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        leadsCRMFragment.internationalRepository = singletonCImpl.internationalRepository()
        leadsCRMFragment.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        leadsCRMFragment.buildConstants = singletonCImpl.buildConstantsProvider.get()
    }
}
