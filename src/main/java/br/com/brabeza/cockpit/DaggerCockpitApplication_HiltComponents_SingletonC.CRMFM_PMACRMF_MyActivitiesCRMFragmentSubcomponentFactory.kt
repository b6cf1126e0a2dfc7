/*
 * Creates injectors for MyActivitiesCRMFragment backed by singletonCImpl only, handing the stored
 * reference to a new injector on each create call.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.myActivities.ui.MyActivitiesCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PMACRMF_MyActivitiesCRMFragmentSubcomponentFactory` :
        AndroidInjector.Factory<MyActivitiesCRMFragment> {
    @JvmField
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`

    constructor(singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) {
        this.singletonCImpl = singletonCImpl
    }

    /**
     * The fragment is not inspected; any call, even for the same instance, returns a separate
     * injector.
     */
    override fun create(myActivitiesCRMFragment: MyActivitiesCRMFragment): AndroidInjector<MyActivitiesCRMFragment> {
        return `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PMACRMF_MyActivitiesCRMFragmentSubcomponentImpl`(singletonCImpl)
    }
}
