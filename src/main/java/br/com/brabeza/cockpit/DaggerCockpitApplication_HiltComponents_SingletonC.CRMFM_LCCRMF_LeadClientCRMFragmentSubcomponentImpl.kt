/*
 * Fills the injectable fields of a LeadClientCRMFragment from singletonCImpl alone, with no
 * activity-level parent involved. The injector is built with singletonCImpl and keeps it. Each
 * call to inject then reads five values from it and writes them onto the given fragment.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadClientCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_LCCRMF_LeadClientCRMFragmentSubcomponentImpl` :
        AndroidInjector<LeadClientCRMFragment> {
    @JvmField
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`

    constructor(singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) {
        this.singletonCImpl = singletonCImpl
    }

    /**
     * Assigns every field on each call, so a second call on the same fragment replaces the earlier
     * values with fresh lookups.
     */
    override fun inject(leadClientCRMFragment: LeadClientCRMFragment) {
        leadClientCRMFragment.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        leadClientCRMFragment.internationalRepository = singletonCImpl.internationalRepository()
        leadClientCRMFragment.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        leadClientCRMFragment.buildConstants = singletonCImpl.buildConstantsProvider.get()
        // Only this injector sets brabezaLogin; the other CRM fragment injectors here leave that
        // field untouched.
        leadClientCRMFragment.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    }
}
