/*
 * Supplies injectors for PainelCRMFragment that rely on singletonCImpl only, forwarding the stored
 * reference to a new injector on each create call.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PPCRMF_PainelCRMFragmentSubcomponentFactory` :
        AndroidInjector.Factory<PainelCRMFragment> {
    @JvmField
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`

    constructor(singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) {
        this.singletonCImpl = singletonCImpl
    }

    /**
     * The given fragment is not read; repeated calls produce distinct injectors.
     */
    override fun create(painelCRMFragment: PainelCRMFragment): AndroidInjector<PainelCRMFragment> {
        return `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PPCRMF_PainelCRMFragmentSubcomponentImpl`(singletonCImpl)
    }
}
