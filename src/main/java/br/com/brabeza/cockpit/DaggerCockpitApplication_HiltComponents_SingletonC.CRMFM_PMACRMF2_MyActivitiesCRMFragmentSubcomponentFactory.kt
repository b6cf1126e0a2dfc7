/*
 * Produces injectors for MyActivitiesCRMFragment that need both singletonCImpl and
 * leadDetailsCRMActivitySubcomponentImpl. Both references are stored once at construction and
 * forwarded, in that order, to every injector create builds. The fragment itself is filled by the
 * returned injector's inject.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.myActivities.ui.MyActivitiesCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PMACRMF2_MyActivitiesCRMFragmentSubcomponentFactory` :
        AndroidInjector.Factory<MyActivitiesCRMFragment> {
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
     * The fragment parameter goes unused; a new injector comes back on each call, sharing the two
     * stored parent references.
     */
    override fun create(myActivitiesCRMFragment: MyActivitiesCRMFragment): AndroidInjector<MyActivitiesCRMFragment> {
        return `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PMACRMF2_MyActivitiesCRMFragmentSubcomponentImpl`(singletonCImpl,
                leadDetailsCRMActivitySubcomponentImpl)
    }
}
