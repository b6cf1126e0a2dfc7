/*
 * Builds injectors for PainelCRMFragment that draw on singletonCImpl and
 * leadDetailsCRMActivitySubcomponentImpl together. The factory keeps both from its constructor and
 * passes them to a new injector on each create call. That injector performs the field assignments.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PPCRMF2_PainelCRMFragmentSubcomponentFactory` :
        AndroidInjector.Factory<PainelCRMFragment> {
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
     * Does not use the fragment argument; each call returns a new injector holding the same two
     * parent references.
     */
    override fun create(painelCRMFragment: PainelCRMFragment): AndroidInjector<PainelCRMFragment> {
        return `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PPCRMF2_PainelCRMFragmentSubcomponentImpl`(singletonCImpl,
                leadDetailsCRMActivitySubcomponentImpl)
    }
}
