/*
 * Fills a PainelCRMFragment entirely from singletonCImpl, stored at construction; each inject call
 * assigns five fields, all read from it.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PPCRMF_PainelCRMFragmentSubcomponentImpl` :
        AndroidInjector<PainelCRMFragment> {
    @JvmField
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`

    constructor(singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) {
        this.singletonCImpl = singletonCImpl
    }

    override fun inject(painelCRMFragment: PainelCRMFragment) {
        painelCRMFragment.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        painelCRMFragment.internationalRepository = singletonCImpl.internationalRepository()
        painelCRMFragment.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        painelCRMFragment.buildConstants = singletonCImpl.buildConstantsProvider.get()
        // This is the same source as in the two-parent PainelCRMFragment injector. Here the
        // dispatching injector and internationalRepository above also come from singletonCImpl
        // rather than an activity subcomponent.
        painelCRMFragment.viewModelFactory =
                singletonCImpl.viewModelFactory()
    }
}
