/*
 * Creates the injector for an IncludeImageEditorFragment, passing along only the singleton
 * component it was built with.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeImageEditorFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeImageEditorFragmentSubcomponentFactory`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<IncludeImageEditorFragment> {
    override
    /**
     * The instance argument is not used; each call returns a fresh injector tied to
     * singletonCImpl.
     */
    fun create(instance: IncludeImageEditorFragment): AndroidInjector<IncludeImageEditorFragment> = `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeImageEditorFragmentSubcomponentImpl`(singletonCImpl)
}
