/*
 * Fills a MyActivitiesCRMFragment from two sources held since construction:
 * leadDetailsCRMActivitySubcomponentImpl and singletonCImpl. Each inject call writes the same four
 * fields as the singleton-only MyActivitiesCRMFragment injector, differing only in where the first
 * two come from.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.myActivities.ui.MyActivitiesCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PMACRMF2_MyActivitiesCRMFragmentSubcomponentImpl` :
        AndroidInjector<MyActivitiesCRMFragment> {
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

    override fun inject(myActivitiesCRMFragment: MyActivitiesCRMFragment) {
        // Read from the activity subcomponent, as is internationalRepository on the next line, so
        // both follow that parent's bindings instead of singletonCImpl's.
        myActivitiesCRMFragment.androidInjector = leadDetailsCRMActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject()
        myActivitiesCRMFragment.internationalRepository = leadDetailsCRMActivitySubcomponentImpl.internationalRepository()
        // Taken from singletonCImpl providers in both MyActivitiesCRMFragment injectors.
        myActivitiesCRMFragment.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        myActivitiesCRMFragment.buildConstants = singletonCImpl.buildConstantsProvider.get()
    }
}
