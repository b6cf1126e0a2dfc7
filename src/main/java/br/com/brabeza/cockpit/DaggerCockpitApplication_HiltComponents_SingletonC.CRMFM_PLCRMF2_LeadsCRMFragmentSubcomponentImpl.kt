/*
 * Fills a LeadsCRMFragment using both an activity-level graph and singletonCImpl. It keeps the two
 * references given at construction and, on each inject, writes four fields onto the fragment,
 * splitting the sources between them.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.listleads.LeadsCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PLCRMF2_LeadsCRMFragmentSubcomponentImpl` :
        AndroidInjector<LeadsCRMFragment> {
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

    override fun inject(leadsCRMFragment: LeadsCRMFragment) {
        // This value and the next come from leadDetailsCRMActivitySubcomponentImpl, unlike the
        // singleton-only LeadsCRMFragment injector, which takes both from singletonCImpl.
        leadsCRMFragment.androidInjector = leadDetailsCRMActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject()
        leadsCRMFragment.internationalRepository = leadDetailsCRMActivitySubcomponentImpl.internationalRepository()
        // brabezaTracking and buildConstants come from singletonCImpl providers here too,
        // whichever parent supplied the two fields above.
        leadsCRMFragment.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        leadsCRMFragment.buildConstants = singletonCImpl.buildConstantsProvider.get()
    }
}
