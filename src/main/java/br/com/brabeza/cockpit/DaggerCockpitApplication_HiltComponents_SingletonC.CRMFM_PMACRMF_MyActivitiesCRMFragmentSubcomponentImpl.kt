/*
 * Fills a MyActivitiesCRMFragment using singletonCImpl alone, stored at construction; each inject
 * call reads four values from it and assigns them to the fragment.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.myActivities.ui.MyActivitiesCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PMACRMF_MyActivitiesCRMFragmentSubcomponentImpl` :
        AndroidInjector<MyActivitiesCRMFragment> {
    @JvmField
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`

    constructor(singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) {
        this.singletonCImpl = singletonCImpl
    }

    /**
     * Every assignment runs on each call, so injecting a fragment twice replaces all four fields
     * with new lookups from singletonCImpl.
     */
    override fun inject(myActivitiesCRMFragment: MyActivitiesCRMFragment) {
        myActivitiesCRMFragment.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        myActivitiesCRMFragment.internationalRepository = singletonCImpl.internationalRepository()
        myActivitiesCRMFragment.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        myActivitiesCRMFragment.buildConstants = singletonCImpl.buildConstantsProvider.get()
    }
}
