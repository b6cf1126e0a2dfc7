/*
 * Fills a PainelCRMFragment from two graphs kept since construction. On each inject, the
 * dispatching injector and internationalRepository come from
 * leadDetailsCRMActivitySubcomponentImpl. brabezaTracking, buildConstants and the view model
 * factory come from singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PPCRMF2_PainelCRMFragmentSubcomponentImpl` :
        AndroidInjector<PainelCRMFragment> {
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
     * Writes five fields, one more than the LeadsCRMFragment and MyActivitiesCRMFragment
     * injectors, because among these injectors only the PainelCRMFragment ones set
     * viewModelFactory.
     */
    override fun inject(painelCRMFragment: PainelCRMFragment) {
        painelCRMFragment.androidInjector = leadDetailsCRMActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject()
        painelCRMFragment.internationalRepository = leadDetailsCRMActivitySubcomponentImpl.internationalRepository()
        painelCRMFragment.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        painelCRMFragment.buildConstants = singletonCImpl.buildConstantsProvider.get()
        // Even with the activity subcomponent available, the view model factory is taken from
        // singletonCImpl, the same source the singleton-only PainelCRMFragment injector uses.
        painelCRMFragment.viewModelFactory =
                singletonCImpl.viewModelFactory()
    }
}
